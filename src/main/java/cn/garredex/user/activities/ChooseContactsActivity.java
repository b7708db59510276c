/*
 * Collects a rider's name, phone and note when booking on someone else's behalf. They are returned
 * as contactName, contactPhone and contactMessage extras with RESULT_OK.
 */
package cn.garredex.user.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import cn.garredex.user.R;

/**
 * 为他人叫车: 乘车人姓名、电话和给司机的留言
 */
public class ChooseContactsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_contacts);
        final EditText name = (EditText) findViewById(R.id.chooseContactsName);
        final EditText phone = (EditText) findViewById(R.id.chooseContactsPhone);
        final EditText message = (EditText) findViewById(R.id.chooseContactsMessage);
        findViewById(R.id.chooseContactsConfirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data = new Intent();
                // Text is returned as typed, so a blank field comes back as an empty string, not
                // null.
                data.putExtra("contactName", name.getText().toString());
                data.putExtra("contactPhone", phone.getText().toString());
                data.putExtra("contactMessage", message.getText().toString());
                setResult(RESULT_OK, data);
                finish();
            }
        });
    }
}
