package cn.garredex.user.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import cn.garredex.user.R;
import cn.garredex.user.dialog.LoadingDialog;
import cn.garredex.user.entity.WalletAccount;
import cn.garredex.user.net.ApiService;
import cn.garredex.user.presenter.WalletBalancePresenter;

/**
 * 钱包: 显示账户的可用余额
 */
public class WalletActivity extends BaseActivity implements WalletBalancePresenter {
    private TextView mBalance;
    private LoadingDialog mDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBalance = new TextView(this);
        mBalance.setPadding(40, 40, 40, 40);
        setContentView(mBalance);
        mDialog = new LoadingDialog(this);
        ApiService.getCoustomeWalletBalanceAction(getCookieInfo(this), getIntent().getStringExtra("walletAccountId"), this);
    }

    @Override
    public void onWalletBalanceRequestSuccess(WalletAccount account) {
        mBalance.setText("可用余额: ¥" + account.getWalletAccountAvaliableBalance());
    }

    @Override
    public void onWalletBalanceRequestFailure(String errorCode) {
        showToast("获取余额失败(" + errorCode + ")");
    }

    @Override
    public void onRequestStart() {
        mDialog.show();
    }

    @Override
    public void onRequestError() {
        showToast(getString(R.string.server_connection_error));
    }

    @Override
    public void onRequestFinish() {
        mDialog.dismiss();
    }

    @Override
    public void onReLogin(String errorCode) {
        ExitLoginSuccess(this);
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }
}
