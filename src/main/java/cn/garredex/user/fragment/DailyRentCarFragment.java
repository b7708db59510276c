/*
 * Books a half-day or full-day car. The user picks a car type, a time, a start point, a passenger,
 * a coupon and a paying wallet account, and the fragment then submits an order. The data arrives
 * through chained ApiService callbacks: initData asks for wallet accounts and car types, the
 * car-type result selects the first type and asks for an expected cost, and the cost result shows
 * a price and asks for usable coupons. Picker activities report back through onActivityResult into
 * fields, and the booking button copies those fields into an OrderDetailInfo. Before submitting,
 * it checks the order against the chosen account's available balance.
 */
package cn.garredex.user.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.garredex.user.R;
import cn.garredex.user.activities.BaseActivity;
import cn.garredex.user.activities.CanUseCouponActivity;
import cn.garredex.user.activities.ChooseContactsActivity;
import cn.garredex.user.activities.ChoosePositionActivity;
import cn.garredex.user.activities.ChooseWalletAccountActivity;
import cn.garredex.user.activities.LoginActivity;
import cn.garredex.user.activities.ProjectionCostDetailActivity;
import cn.garredex.user.activities.UnCompletedAppointmentJourneyDetailActivity;
import cn.garredex.user.activities.WalletActivity;
import cn.garredex.user.adapter.ServiceCarRecyclerAdapter;
import cn.garredex.user.constants.AppConstants;
import cn.garredex.user.dialog.CostRulerDialog;
import cn.garredex.user.dialog.LoadingDialog;
import cn.garredex.user.dialog.SubmitOrderDialog;
import cn.garredex.user.entity.CarTypeInfo;
import cn.garredex.user.entity.CouponInfo;
import cn.garredex.user.entity.OrderDetailInfo;
import cn.garredex.user.entity.WalletAccount;
import cn.garredex.user.net.ApiService;
import cn.garredex.user.presenter.ExpectCostPresenter;
import cn.garredex.user.presenter.ServiceCarInfoPresenter;
import cn.garredex.user.presenter.SubmitOrderPresenter;
import cn.garredex.user.presenter.UsableCouponListPresenter;
import cn.garredex.user.presenter.WalletAccountPresenter;
import cn.garredex.user.views.MyTimePopupWindow;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class DailyRentCarFragment extends BaseFragment implements ServiceCarRecyclerAdapter.ItemClickListener,
        ServiceCarInfoPresenter, SubmitOrderPresenter, UsableCouponListPresenter, ExpectCostPresenter,
        WalletAccountPresenter {


    @Bind(R.id.dailyRentCarForOther)
    TextView mDailyRentCarForOther;
    @Bind(R.id.dailyRentCarChooseTime)
    TextView mDailyRentCarChooseTime;
    @Bind(R.id.dailyRentCarStartPosition)
    TextView mDailyRentCarStartPosition;
    @Bind(R.id.dailyRentCarTypeListView)
    RecyclerView mDailyRentCarTypeListView;
    @Bind(R.id.dailyRentCarCoupon)
    TextView mDailyRentCarCoupon;
    @Bind(R.id.dailyRentCarCouponLayout)
    LinearLayout mDailyRentCarCouponLayout;
    @Bind(R.id.dailyRentCarAppointmentMoney)
    TextView mDailyRentCarAppointmentMoney;
    @Bind(R.id.dailyRentCarWithUserAccount)
    TextView mDailyRentCarWithUserAccount;
    @Bind(R.id.dailyRentCarWithUserAccountLayout)
    LinearLayout mDailyRentCarWithUserAccountLayout;
    @Bind(R.id.dailyRentCarWithUserAccountLayoutRoot)
    LinearLayout mDailyRentCarWithUserAccountLayoutRoot;
    @Bind(R.id.dailyRentCarProjectionDetail)
    TextView mDailyRentCarProjectionDetail;
    @Bind(R.id.dailyRentCarChargeTypeTip)
    TextView mDailyRentCarChargeTypeTip;

    private ServiceCarRecyclerAdapter mAdapter;
    /**
     * The adapter is built on this same list instance, so callbacks refill it in place instead of
     * assigning a new list. Adapter positions also index directly into it.
     */
    private List<CarTypeInfo> mList = new ArrayList<CarTypeInfo>();
    /**
     * chooseCarTypeId, chooseCarTypeName and serviceCarInfo are always set together from one mList
     * entry: the first entry when types load, or the tapped entry on a click.
     */
    private String chooseCarTypeId;
    private String chooseCarTypeName;
    /**
     * The popup yields a month-day text plus "HH:mm". The year is prefixed (the next one for a day
     * before today's), and it is re-formatted here with seconds fixed at ":00".
     */
    private String appointmentTime; //发送给服务器的预约时间，格式为yyyy-MM-dd HH:mm:ss
    private String startPosition;//开始的地址(geo描述)
    private String startPositionDetail; //详细地址(stringDesc)
    /**
     * These hold degrees as returned by the position picker. They are 0 until a position is chosen
     * and -1 if the result lacks the extra, and booking converts them to integer micro-degrees.
     */
    private double startPositionLatitude;
    private double startPositionLongitude;
    /**
     * True only between onViewCreated and onDestroyView. initData refuses to run outside that
     * window because the bound views are null there.
     */
    private boolean isInited = false;
    /**
     * Becomes true once car types load, which stops initData from requesting them again. The
     * wallet account request still repeats on every initData call that passes the gate.
     */
    private boolean isDataLoaded = false;
    /**
     * 0 means no expected cost is known yet. The booking checks rely on this, and a failed cost
     * request resets the value to 0.
     */
    private int totalPrice = 0;
    private int packageCost = 0;
    private String contactsName;
    private String contactsPhone;
    private String contactMessage;
    private String couponName;
    private String couponId;
    private ArrayList<CouponInfo> mCouponInfos = new ArrayList<CouponInfo>();
    private ArrayList<WalletAccount> mWalletAccountList = new ArrayList<WalletAccount>();
    /**
     * This stays null until the wallet request succeeds or the account picker returns, and booking
     * refuses to proceed while it is null.
     */
    private WalletAccount mWalletAccount;
    /**
     * Sent with every coupon request, so usable coupons depend on the chosen account as well as
     * the price.
     */
    private String relationCustomerId;
    private float avaliableBalance;//个人账户可用余额
    private int FLAG_BALANCE_NOT_ENOUGH = 0;//余额不足
    private int FLAG_BALANCE_NEGATIVE = 1; //余额为负
    private CarTypeInfo serviceCarInfo;
    private OrderDetailInfo mDetailInfo;
    private LoadingDialog mDialog;
    /**
     * Created on the first time-choice click and reused afterwards. onBackPressed reads it to
     * close the popup first.
     */
    private MyTimePopupWindow pop;
    /**
     * rentType holds one of these two values. It comes from the "position" argument.
     */
    private final int HALF_DAILY_RENT_CAR = 1;//半日租
    private final int DAILY_RENT_CAR = 2;//日租
    private int rentType;//租车类型

    public DailyRentCarFragment() {
    }


    /**
     * The value stored as "position" becomes rentType in onCreate, so callers must pass 1
     * (half-day) or 2 (full-day). Any other value means no expected cost is ever requested and
     * orders get no order type.
     */
    public static DailyRentCarFragment newInstance(int position) {
        DailyRentCarFragment fragment = new DailyRentCarFragment();
        Bundle args = new Bundle();
        args.putInt("position", position);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            rentType = getArguments().getInt("position");
        }
        if (null == mDialog) {
            mDialog = new LoadingDialog(mContext);
        }

    }

    private void initData() {
        // Both onViewCreated and lazyLoad call this. It proceeds only when the view is bound and
        // isVisible, which comes from BaseFragment, is set, so whichever of the two happens last
        // triggers the load.
        if (!isVisible || !isInited) {
            return;
        }

        //请求获取企业钱包账户信息,初始化选择叫车支付账户
        ApiService.getBusinessAccountAction(getCookieInfo(mContext), BaseActivity.getCustomerId(mContext), this);
        // The adapter must exist before the request, because the success callback calls
        // notifyDataSetChanged on it. A rebuilt view gets one again, with the types already loaded.
        if (null == mDailyRentCarTypeListView.getAdapter()) {
            mAdapter = new ServiceCarRecyclerAdapter(mContext, mList);
            mDailyRentCarTypeListView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            mDailyRentCarTypeListView.setAdapter(mAdapter);
            mAdapter.setOnItemClickListener(this);
        }
        // After the first successful load, a recreated view reuses mList through the newly built
        // adapter and skips the car-type request.
        if (isDataLoaded) return;
        ApiService.getServiceCarInfoAction(getCookieInfo(mContext), this);
    }

    /**
     * @param flag 标志
     */
    //0 代表钱包账户可用余额不足以支持预约订单,1代表钱包账户可用余额为负
    private void showTipDialog(int flag, final OrderDetailInfo orderInfo) {
        // With no account selected the method shows nothing. For any account type other than
        // "WAT0001" it only shows a toast and offers no recharge option.
        if (null == mWalletAccount) {
            return;
        }
        if (!"WAT0001".equals(mWalletAccount.getWalletAccountType())) {
            showToast("企业账户余额不足,不能下单");
            return;
        }
        final SubmitOrderDialog dialog = new SubmitOrderDialog(mContext);
        // Callers pass a null orderInfo only with FLAG_BALANCE_NEGATIVE, which hides the
        // driver-recharge button whose listener would submit orderInfo.
        if (flag == FLAG_BALANCE_NEGATIVE) {
            dialog.setDriverRechargeVisible(false);
            dialog.setTitleText("您的可用余额为负,请前去充值");
        } else {
            dialog.setDriverRechargeVisible(true);
            dialog.setTitleText("您的可用余额不足");
        }
        dialog.show();
        dialog.setOnDriverRechargeListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //线下支付
                ApiService.getSubmitOrderAction(getCookieInfo(mContext), orderInfo, DailyRentCarFragment.this);
            }
        });
        dialog.setOnRechargeListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //线上支付
                Intent intent = new Intent(mContext, WalletActivity.class);
                // The recharge option sends the user to WalletActivity for the selected account
                // and closes the host activity, so the booking in progress is lost.
                intent.putExtra("walletAccountId", mWalletAccount.getWalletAccountId());
                startActivity(intent);
                mContext.finish();
            }
        });

    }

    @Override
    public void onItemClick(TextView textView, ImageView imageView, int position) {
        // The list position indexes mList directly because the adapter shows that same list.
        chooseCarTypeId = mList.get(position).getCarTypeId();
        chooseCarTypeName = mList.get(position).getCarTypeName();
        serviceCarInfo = mList.get(position);
        clearAllViewBackground();
        textView.setTextColor(getResources().getColor(R.color.edit_text_focus_stroke_color));
        imageView.setImageResource(R.drawable.icon_car_selected);
        // Changing the type triggers a fresh cost request. Until it answers, mDetailInfo,
        // totalPrice and packageCost still describe the previously chosen type.
        if (HALF_DAILY_RENT_CAR == rentType) {
            ApiService.getExpectCostAction(getCookieInfo(mContext), 0, 0, 0, 0,
                    "OT00005", chooseCarTypeId, this);
        } else if (DAILY_RENT_CAR == rentType) {
            ApiService.getExpectCostAction(getCookieInfo(mContext), 0, 0, 0, 0,
                    "OT00006", chooseCarTypeId, this);
        }
    }


    protected void clearAllViewBackground() {
        for (int i = 0; i < mList.size(); i++) {
            // findViewHolderForAdapterPosition returns null for positions not currently laid out,
            // so only items on screen are reset. The remaining items are skipped.
            RecyclerView.ViewHolder holder = mDailyRentCarTypeListView.findViewHolderForAdapterPosition(i);
            if (null != holder) {
                TextView mTextView = (TextView) holder.itemView.findViewById(R.id.itemServiceCarName);
                mTextView.setTextColor(getResources().getColor(R.color.edit_text_hint_color));
                ImageView mImageView = (ImageView) holder.itemView.findViewById(R.id.itemServiceCarSelected);
                mImageView.setImageResource(0);
            }

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_daily_rent_car, container, false);
        // Fills the @Bind fields and attaches the @OnClick listener; onDestroyView reverses the
        // field part through ButterKnife.unbind.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This must be set before initData, otherwise the first call from here would return at the
        // isInited check.
        isInited = true;
        initData();
    }

    @Override
    protected void lazyLoad() {
        initData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The bound view fields stay null from here until the next onCreateView, so initData waits for it.
        isInited = false;
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.dailyRentCarForOtherLayout, R.id.dailyRentCarChooseTime,
            R.id.dailyRentCarStartPosition, R.id.dailyRentCallCar,
            R.id.dailyRentCarCouponLayout, R.id.dailyRentCarProjectionDetail,
            R.id.dailyRentCarWithUserAccountLayout})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.dailyRentCarForOtherLayout: //为他人叫车
                Intent intent1 = new Intent(mContext, ChooseContactsActivity.class);
                // Request codes 0x04, 0x05 and 0x06 here and below must match the branches in
                // onActivityResult that read each picker's result.
                startActivityForResult(intent1, 0x05);
                break;
            case R.id.dailyRentCarChooseTime://选择预约时间
                openChooseTimeView();
                break;
            case R.id.dailyRentCarWithUserAccountLayout: //选择叫车支付方式的钱包账户
                Intent intent2 = new Intent(mContext, ChooseWalletAccountActivity.class);
                intent2.putParcelableArrayListExtra("walletAccountList", mWalletAccountList);
                startActivityForResult(intent2, AppConstants.ChooseWalletAccountRequestCode);
                break;
            case R.id.dailyRentCarStartPosition://选择起始位置
                Intent intent3 = new Intent(mContext, ChoosePositionActivity.class);
                intent3.setAction("ChooseStartPositionAction");
                startActivityForResult(intent3, 0x04);
                mContext.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                break;
            case R.id.dailyRentCarCouponLayout: //选择优惠券
                // An empty coupon list shows a toast instead of opening the picker. The list is
                // emptied whenever the coupon request fails or returns nothing.
                if (mCouponInfos.size() == 0) {
                    showToast("暂无可用代金券");
                    break;
                }
                Intent intent4 = new Intent(mContext, CanUseCouponActivity.class);
                intent4.setAction("ChooseUsableCouponAction");
                intent4.putExtra("couponList", mCouponInfos);
                startActivityForResult(intent4, 0x06);
                mContext.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                break;
            case R.id.dailyRentCarProjectionDetail: //点击进入费用明细页面或计费规则，
                if (serviceCarInfo == null || mDetailInfo == null) {
                    showToast("未获取到计费规则信息");
                    break;
                }
                // Charge type 0 opens the projected cost detail page. Any other charge type shows
                // the pricing rules in a dialog.
                if (mDetailInfo.getChargeType() == 0) {
                    Intent intent = new Intent(mContext, ProjectionCostDetailActivity.class);
                    intent.putExtra("serviceCarInfo", serviceCarInfo);
                    intent.putExtra("detailInfo", mDetailInfo);
                    startActivity(intent);
                } else {
                    CostRulerDialog dialog = new CostRulerDialog(mContext);
                    dialog.setCostData(mDetailInfo);
                    dialog.show();
                }
                break;
            case R.id.dailyRentCallCar: //现在预约单
                // The checks run in order and the first one that fails stops the booking. Some
                // exit with return and some with break; both leave onClick without submitting.
                if (null == mWalletAccount) {
                    showToast("未获取到账户信息");
                    return;
                }
                if (serviceCarInfo == null || mDetailInfo == null) {
                    showToast("未获取到计费规则信息");
                    return;
                }
                if (mDetailInfo.getChargeType() == 0 && totalPrice == 0) {
                    showToast("正在计算预估价,请稍后...");
                    break;
                }
                if (mDetailInfo.getChargeType() == 1 && packageCost == 0) {
                    showToast("未获取到套餐价");
                    break;
                }
                if (TextUtils.isEmpty(appointmentTime)) {
                    showToast("预约时间不能为空");
                    break;
                }
                // This check runs for every charge type, so an order priced by package also waits
                // until a non-zero expected cost has arrived.
                if (totalPrice == 0) {
                    showToast("正在计算预估价,请稍后...");
                    break;
                }
                OrderDetailInfo orderInfo = new OrderDetailInfo();
                if(rentType == HALF_DAILY_RENT_CAR){
                    orderInfo.setOrderType("OT00005");
                }else if(rentType == DAILY_RENT_CAR){
                    orderInfo.setOrderType("OT00006");
                }

                // The coordinates are scaled to integer micro-degrees, truncated toward zero. For
                // example, 31.2304 becomes 31230400 and a missing-extra value of -1 becomes
                // -1000000. The expected cost sent is totalPrice even when the price shown is
                // packageCost.
                orderInfo.setUseCarTime(appointmentTime)
                        .setOrderBeginAddress(startPosition)
                        .setOrderBeginAddressDetail(startPositionDetail)
                        .setOrderBeginAddressLatitude((int) (startPositionLatitude * 1E06))
                        .setOrderBeginAddressLongitude((int) (startPositionLongitude * 1E06))
                        .setOrderCarTypeId(chooseCarTypeId)
                        .setOrderCarTypeName(chooseCarTypeName)
                        .setExpectCost(totalPrice)
                        .setPassengerName(contactsName)
                        .setPassengerPhone(contactsPhone)
                        .setPassengerMessage(contactMessage)
                        .setCouponId(couponId)
                        .setCustomerId(BaseActivity.getCustomerId(mContext))
                        .setWalletAccountId(mWalletAccount.getWalletAccountId())
                        .setChargeType(mDetailInfo.getChargeType());
                // A negative balance blocks the order whatever its price, and the dialog opened
                // here cannot submit it.
                if (avaliableBalance < 0) {
                    showTipDialog(FLAG_BALANCE_NEGATIVE, null);
                    break;
                }
                // For example, a balance of 50.5 against a totalPrice of 60 opens the not-enough
                // dialog, which still lets the user submit orderInfo through its driver-recharge
                // option.
                if (avaliableBalance < totalPrice) {
                    showTipDialog(FLAG_BALANCE_NOT_ENOUGH, orderInfo);
                    break;
                }
                ApiService.getSubmitOrderAction(getCookieInfo(mContext), orderInfo, this);
                break;
        }
    }

    @SuppressLint("SimpleDateFormat")
    private void openChooseTimeView() {
        if (null == pop) pop = new MyTimePopupWindow(mContext);
        pop.showAtLocation(mDailyRentCarChooseTime, Gravity.BOTTOM, 0, 0);
        // Dims the host window while the picker is open. The dismiss listener below restores full
        // opacity, including when the popup closes after a selection.
        setWindowAlpha(0.5f);
        pop.setOnTimeSelectListener(new MyTimePopupWindow.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(String dateInfo, String minuteInfo) {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日HH:mm");
                Calendar now = Calendar.getInstance();
                Date date;
                try {
                    // On a parse failure, appointmentTime keeps its previous value while the label
                    // below still shows the new pick.
                    // The days offered start today, so a day before today's (January in December) is next year's.
                    int year = now.get(Calendar.YEAR);
                    // The year is chosen by plain string order. That matches calendar order only
                    // when dateInfo uses the same zero-padded "MM月dd日" form as today's formatted
                    // text.
                    if (dateInfo.compareTo(new SimpleDateFormat("MM月dd日").format(now.getTime())) < 0) year++;
                    // The parse pattern joins year, dateInfo and minuteInfo with no separators, so
                    // minuteInfo must be exactly "HH:mm" for the parse to succeed.
                    date = sdf.parse(year + "年" + dateInfo + minuteInfo);
                    appointmentTime = getTime(date);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                mDailyRentCarChooseTime.setText(dateInfo + " " + minuteInfo);
                pop.dismiss();
            }
        });
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1f);
            }
        });


    }

    private void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
        lp.alpha = alpha;
        mContext.getWindow().setAttributes(lp);
    }


    @SuppressLint("SimpleDateFormat")
    public static String getTime(Date date) {
        // Formats in the default locale and time zone. A new SimpleDateFormat is created for each
        // call rather than shared.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return format.format(date);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (0x04 == requestCode) {
            if (null != data) {
                startPosition = data.getStringExtra("startPosition");
                startPositionDetail = data.getStringExtra("startPositionDetail");
                // -1 is returned when the picker omits a coordinate, and that value is later
                // scaled and sent with the order.
                startPositionLatitude = data.getDoubleExtra("startLatitude", -1);
                startPositionLongitude = data.getDoubleExtra("startLongitude", -1);
                mDailyRentCarStartPosition.setText(startPosition);
            }
        } else if (0x05 == requestCode) {
            if (null != data) {
                contactsName = data.getStringExtra("contactName");
                contactsPhone = data.getStringExtra("contactPhone");
                contactMessage = data.getStringExtra("contactMessage");
                // A missing name or phone extra shows up in the label as the literal text "null".
                mDailyRentCarForOther.setText(contactsName + "   " + contactsPhone);
            }
        } else if (0x06 == requestCode) {
            if (null != data) {
                couponId = data.getStringExtra("couponId");
                couponName = data.getStringExtra("couponName");
                // An empty or missing coupon name clears the label. couponId is still taken from
                // the result, whatever the name.
                if (TextUtils.isEmpty(couponName)) {
                    mDailyRentCarCoupon.setText("");
                } else {
                    mDailyRentCarCoupon.setText(couponName);
                }
            }
        } else if (AppConstants.ChooseWalletAccountRequestCode == requestCode) { //钱包账户选择结果
            if (null != data) {
                // The next line dereferences this result, so the picker must always return a
                // "walletAccount" extra with its data.
                mWalletAccount = data.getParcelableExtra("walletAccount");
                if (TextUtils.isEmpty(mWalletAccount.getGroupCustomerName())) {
                    mDailyRentCarWithUserAccount.setText("个人账户");
                } else {
                    mDailyRentCarWithUserAccount.setText(mWalletAccount.getGroupCustomerName());
                }

                relationCustomerId = mWalletAccount.getRelationCustomerId();
                // Coupons are fetched again for the new account only once a price is known. Before
                // that, the cost callback makes the request itself.
                if (totalPrice != 0) { //请求该账户的优惠券链表
                    ApiService.getUsableCouponInfoListAction(getCookieInfo(mContext), relationCustomerId, totalPrice, DailyRentCarFragment.this);
                }
                avaliableBalance = mWalletAccount.getWalletAccountAvaliableBalance(); //获取可用余额
                // A negative balance on the newly chosen account prompts a recharge at once,
                // before the user tries to book.
                if (avaliableBalance < 0) {
                    showTipDialog(FLAG_BALANCE_NEGATIVE, null);
                }
            }
        }
    }

    @Override
    public void onServiceCarInfoRequestSuccess(List<CarTypeInfo> mList) {
        // The parameter shadows the field. this.mList is the adapter's list and is refilled in
        // place so that the adapter sees the new entries.
        this.mList.clear();
        this.mList.addAll(mList);
        if (null != this.mList && this.mList.size() > 0) {
            // The first type is preselected for booking and its cost is requested, even though no
            // item is highlighted until the user taps one.
            chooseCarTypeId = this.mList.get(0).getCarTypeId();
            chooseCarTypeName = this.mList.get(0).getCarTypeName();
            serviceCarInfo = this.mList.get(0);
            mAdapter.notifyDataSetChanged();
            isDataLoaded = true;
            if (HALF_DAILY_RENT_CAR == rentType) {
                ApiService.getExpectCostAction(getCookieInfo(mContext), 0, 0, 0, 0,
                        "OT00005", chooseCarTypeId, this);
            } else if (DAILY_RENT_CAR == rentType) {
                ApiService.getExpectCostAction(getCookieInfo(mContext), 0, 0, 0, 0,
                        "OT00006", chooseCarTypeId, this);
            }
        } else {
            // An empty result leaves isDataLoaded false, so the next initData that passes its gate
            // requests car types again.
            showToast("暂无数据");
        }
    }


    @Override
    public void onServiceCarInfoRequestFailure(String errorCode) {
        showToast(errorCodeToString(errorCode));
    }

    @Override
    public void onSubmitOrderSuccess(String orderId, OrderDetailInfo orderInfo) {
        // The server's order id is attached to the returned OrderDetailInfo before it is handed to
        // the journey detail page. The host activity then closes.
        orderInfo.setOrderId(orderId);
        Intent intent = new Intent(mContext, UnCompletedAppointmentJourneyDetailActivity.class);
        intent.setAction("AppointmentCallCarAction");
        intent.putExtra("orderInfo", orderInfo);
        startActivity(intent);
        mContext.finish();
    }

    @Override
    public void onSubmitOrderFailure(String errorCode) {
        showToast(errorCodeToString(errorCode));
    }

    @Override
    public void onUsableCouponRequestSuccess(ArrayList<CouponInfo> list) {
        // A null list is replaced with a new empty list below, so the coupon click check never
        // sees null.
        mCouponInfos = list;
        if (null != mCouponInfos && mCouponInfos.size() > 0) {
            // The first usable coupon is applied automatically, and the user can change it through
            // the coupon picker.
            couponName = mCouponInfos.get(0).getCouponName();
            couponId = mCouponInfos.get(0).getCouponId();
            mDailyRentCarCoupon.setText(couponName);
        } else {
            mDailyRentCarCoupon.setText("");
            mDailyRentCarCoupon.setHint("未使用");
            if (null == mCouponInfos) {
                mCouponInfos = new ArrayList<CouponInfo>();
            }
            mCouponInfos.clear();
            couponId = null;
        }
        // The coupon row is shown after every coupon reply, both here and in the failure callback,
        // so it stays visible once any price has loaded.
        mDailyRentCarCouponLayout.setVisibility(View.VISIBLE);
    }


    @Override
    public void onUsableCouponRequestFailure() {
        mDailyRentCarCoupon.setText("");
        mDailyRentCarCoupon.setHint("未使用");
        mCouponInfos.clear();
        couponId = null;
        mDailyRentCarCouponLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onExpectCostRequestSuccess(OrderDetailInfo info) {
        mDetailInfo = info;
        // Both casts drop any fractional part, so an expected cost of 88.6 would be stored and
        // shown as 88.
        packageCost = (int) info.getPackageFixPrice();
        totalPrice = (int) info.getExpectCost();
        // Charge type 0 shows the expected cost and hides the package tip. Any other charge type
        // shows packageCost with the tip.
        if (mDetailInfo.getChargeType() == 0) {
            mDailyRentCarAppointmentMoney.setText("¥" + totalPrice);
            mDailyRentCarChargeTypeTip.setVisibility(View.GONE);
        } else {
            mDailyRentCarChargeTypeTip.setVisibility(View.VISIBLE);
            mDailyRentCarAppointmentMoney.setText("¥" + packageCost);
        }
        mDailyRentCarProjectionDetail.setVisibility(View.VISIBLE);
        //根据企业Id-relationCustomerId、总费用 请求可用优惠券列表
        ApiService.getUsableCouponInfoListAction(getCookieInfo(mContext), relationCustomerId, totalPrice, this);

    }

    @Override
    public void onExpectCostRequestFailure() {
        mDailyRentCarProjectionDetail.setVisibility(View.GONE);
        // Zeroing both prices makes the booking button report that the estimate is still being
        // calculated.
        totalPrice = 0;
        packageCost = 0;
        mDailyRentCarAppointmentMoney.setText("¥0");
    }

    @Override
    public void onWalletAccountRequestSuccess(ArrayList<WalletAccount> list) {
        mWalletAccountList.clear();
        // clear() empties the previous list object, and the field then points at the callback's
        // list, which the account picker receives later.
        mWalletAccountList = list;
        // The first account is the default and is treated as the personal account. An account
        // already chosen stays chosen when the accounts are fetched again.
        int chosen = 0;
        // When several accounts match, the last match wins. Without a previous choice the loop
        // does not run and the first account is taken.
        for (int i = 0; null != mWalletAccount && i < list.size(); i++) {
            if (TextUtils.equals(mWalletAccount.getWalletAccountId(), list.get(i).getWalletAccountId())) chosen = i;
        }
        // At least one account is expected, because with an empty list get(0) throws.
        mWalletAccount = mWalletAccountList.get(chosen);
        // Index 0 is always labelled as the personal account, whatever its group customer name.
        mDailyRentCarWithUserAccount.setText(chosen == 0 || TextUtils.isEmpty(mWalletAccount.getGroupCustomerName())
                ? "个人账户" : mWalletAccount.getGroupCustomerName());
        avaliableBalance = mWalletAccountList.get(chosen).getWalletAccountAvaliableBalance();
        relationCustomerId = mWalletAccountList.get(chosen).getRelationCustomerId();
        // With a single account there is nothing to choose, so the selector row is hidden. With
        // more than one account it is shown again.
        if (mWalletAccountList.size() == 1) { //只有1个钱包，无选项，隐藏控件
            mDailyRentCarWithUserAccountLayoutRoot.setVisibility(View.GONE);
            //钱包账户可用余额小于0,显示充值提示弹窗
            if (avaliableBalance < 0) {
                // Closes the loading dialog first so that it does not remain showing alongside the
                // recharge prompt.
                mDialog.dismiss();
                showTipDialog(FLAG_BALANCE_NEGATIVE, null);
            }
        } else {
            mDailyRentCarWithUserAccountLayoutRoot.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A failure leaves mWalletAccount unchanged, which on the first load means null, and the
     * booking button then reports missing account information.
     */
    @Override
    public void onWalletAccountRequestFailure() {

    }

    @Override
    public void onRequestStart() {
        // Every request that passes this fragment as its callback can show and hide the same
        // LoadingDialog created in onCreate.
        mDialog.show();
    }

    @Override
    public void onRequestError() {
        showToast(mContext.getResources().getString(R.string.server_connection_error));
    }

    @Override
    public void onRequestFinish() {
        mDialog.dismiss();
    }

    @Override
    public void onReLogin(String errorCode) {
        //清空账户信息,页面跳转到登录页面
        showToast(errorCodeToString(errorCode));
        // The stored login is cleared before LoginActivity opens, and finishing the host removes
        // this page from the back stack.
        BaseActivity.ExitLoginSuccess(mContext);
        Intent intent = new Intent(mContext, LoginActivity.class);
        startActivity(intent);
        mContext.finish();
    }

    /**
     * The host must call this itself. An open time popup is closed first, and only a second back
     * press finishes the host activity.
     */
    public void onBackPressed() {
        if (null != pop && pop.isShowing()) {
            pop.dismiss();
        } else {
            mContext.finish();
        }
    }

}
