package cn.garredex.user.constants;

public class AppConstants {
    //选择钱包账户的请求码, 与 0x04/0x05/0x06 区分
    public static final int ChooseWalletAccountRequestCode = 0x07;
}
