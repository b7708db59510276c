/*
 * Shows one wallet account's available balance. onCreate asks ApiService for the account named by
 * the walletAccountId extra. The success callback fills the text view, and failure shows a toast
 * with the error code.
 */
package cn.garredex.user.activities;

import android.os.Bundle;
import android.widget.TextView;

import cn.garredex.user.entity.WalletAccount;
import cn.garredex.user.net.ApiService;
import cn.garredex.user.presenter.WalletBalancePresenter;

/**
 * 钱包: 显示账户的可用余额
 */
public class WalletActivity extends BaseActivity implements WalletBalancePresenter {
    private TextView mBalance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The text stays empty until the balance request succeeds.
        mBalance = new TextView(this);
        mBalance.setPadding(40, 40, 40, 40);
        setContentView(mBalance);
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
}
