/*
 * Carries one wallet account between Android components through a Parcel. writeToParcel and the
 * Parcel constructor handle the same five fields in the same order, four strings and then the
 * balance float. CREATOR rebuilds instances through that constructor, and the getters are the only
 * read access.
 */
package cn.garredex.user.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 钱包账户, walletAccountType WAT0001 为个人账户, 企业账户带有 groupCustomerName
 */
public class WalletAccount implements Parcelable {
    private String walletAccountId;
    private String walletAccountType;
    private String groupCustomerName;
    private String relationCustomerId;
    /**
     * Stored as a float, so amounts carry binary rounding; 0.1, for example, is not held exactly.
     */
    private float walletAccountAvaliableBalance;

    /**
     * Reads in exactly the order writeToParcel writes; adding or reordering a field in one method
     * but not the other shifts every later value.
     */
    protected WalletAccount(Parcel in) {
        walletAccountId = in.readString();
        walletAccountType = in.readString();
        groupCustomerName = in.readString();
        relationCustomerId = in.readString();
        walletAccountAvaliableBalance = in.readFloat();
    }

    /**
     * The write order here is the contract the Parcel constructor depends on.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(walletAccountId);
        dest.writeString(walletAccountType);
        dest.writeString(groupCustomerName);
        dest.writeString(relationCustomerId);
        dest.writeFloat(walletAccountAvaliableBalance);
    }

    /**
     * Zero means the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<WalletAccount> CREATOR = new Creator<WalletAccount>() {
        @Override
        public WalletAccount createFromParcel(Parcel in) {
            return new WalletAccount(in);
        }

        @Override
        public WalletAccount[] newArray(int size) {
            return new WalletAccount[size];
        }
    };

    public String getWalletAccountId() {
        return walletAccountId;
    }

    public String getWalletAccountType() {
        return walletAccountType;
    }

    public String getGroupCustomerName() {
        return groupCustomerName;
    }

    public String getRelationCustomerId() {
        return relationCustomerId;
    }

    public float getWalletAccountAvaliableBalance() {
        return walletAccountAvaliableBalance;
    }
}
