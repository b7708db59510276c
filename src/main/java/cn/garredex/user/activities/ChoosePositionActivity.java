/*
 * Returns a typed place name and address detail as the startPosition and startPositionDetail
 * extras; no coordinates are included.
 */
package cn.garredex.user.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import cn.garredex.user.R;

/**
 * 选择起始位置: 地图和地点搜索属于百度地图 SDK, 这里由用户输入地点和详细地址, 不带坐标返回
 */
public class ChoosePositionActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_position);
        final EditText position = (EditText) findViewById(R.id.choosePositionName);
        final EditText detail = (EditText) findViewById(R.id.choosePositionDetail);
        findViewById(R.id.choosePositionConfirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data = new Intent();
                // Blank fields come back as empty strings, not null.
                data.putExtra("startPosition", position.getText().toString());
                data.putExtra("startPositionDetail", detail.getText().toString());
                setResult(RESULT_OK, data);
                finish();
            }
        });
    }
}
