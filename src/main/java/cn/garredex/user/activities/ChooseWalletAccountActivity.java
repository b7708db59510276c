/*
 * Builds a list screen in code from the walletAccountList extra, one row per account. The tapped
 * WalletAccount is returned as the walletAccount extra with RESULT_OK.
 */
package cn.garredex.user.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import cn.garredex.user.entity.WalletAccount;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择叫车支付的钱包账户
 */
public class ChooseWalletAccountActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final ArrayList<WalletAccount> accounts = getIntent().getParcelableArrayListExtra("walletAccountList");
        // rows is filled in the same order as accounts, so a list position maps back to the same
        // account.
        List<String> rows = new ArrayList<String>();
        for (WalletAccount account : accounts) {
            // TextUtils.isEmpty treats null and empty alike, so an account with no group customer
            // name gets the personal-account label. Example: a null name and a balance that prints
            // as 50 give 个人账户    可用余额: ¥50.
            String name = TextUtils.isEmpty(account.getGroupCustomerName()) ? "个人账户" : account.getGroupCustomerName();
            rows.add(name + "    可用余额: ¥" + account.getWalletAccountAvaliableBalance());
        }
        ListView listView = new ListView(this);
        listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, rows));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent data = new Intent();
                data.putExtra("walletAccount", accounts.get(position));
                setResult(RESULT_OK, data);
                finish();
            }
        });
        // The list view is built in code, so no layout resource is used.
        setContentView(listView);
    }
}
