/*
 * Calls each ApiService action against StandInServer and checks two sides of it. One side is what
 * the server recorded: path, Cookie header, and query or form fields. The other is which presenter
 * callbacks ran, in what order and with what arguments. A Recorder's of(...) returns an object of
 * the presenter interface whose calls are logged by name and argument. done waits for the last
 * expected callback and then compares the whole list, while sent inspects StandInServer.last for
 * the path. Most actions report onRequestStart before their result callback and onRequestFinish
 * after it, so those two names frame most expected lists. Some tests first call
 * StandInServer.answer to choose a failure or success over the answer resource.
 */
package cn.garredex.user.net;

import static cn.garredex.user.TestSupport.COOKIE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import backend.StandInServer;
import cn.garredex.user.Recorder;
import cn.garredex.user.TestSupport;
import cn.garredex.user.entity.CarTypeInfo;
import cn.garredex.user.entity.CouponInfo;
import cn.garredex.user.entity.CustomerInfo;
import cn.garredex.user.entity.GetPreParIdInfo;
import cn.garredex.user.entity.HitchhikeOrder;
import cn.garredex.user.entity.InvoiceInfo;
import cn.garredex.user.entity.OrderDetailInfo;
import cn.garredex.user.entity.WalletAccount;
import cn.garredex.user.presenter.*;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.xutils.http.RequestParams;

/** Each purpose group of ApiService against the backend stand-in: what was sent, which callbacks ran. */
@RunWith(RobolectricTestRunner.class)
public class ApiServiceTest {

    /**
     * Names of the two callbacks that frame most actions' results in the lists checked by done.
     */
    private static final String START = "onRequestStart";
    private static final String FINISH = "onRequestFinish";

    @Before
    public void setUp() {
        TestSupport.freshBackend();
    }

    @Test
    public void login() {
        Recorder sms = new Recorder();
        ApiService.customerGetSmsValidateCodeAction("13800000001", sms.of(ValidateCodePresenter.class));
        // The SMS request expects only its success callback, with no start and finish pair. The ""
        // passed to sent below shows the request carried no Cookie header.
        done(sms, "onValidateCodeRequestSuccess");
        sent("/login/semiLogin/c_getSmsValidateCode.json", "", "customerPhone", "13800000001");

        Recorder login = new Recorder();
        ApiService.customerLoginByCustomerPhoneAndSmsValidateCodeAction("13800000001", "123456", "DEVICE01",
                login.of(LoginPresenter.class));
        done(login, START, "onCookieCallback", "onLoginSuccess", FINISH);
        sent("/login/semiLogin/c_login.json", "",
                "customerPhone", "13800000001", "smsValidateCode", "123456", "loginDeviceId", "DEVICE01");
        // The cookie given to onCookieCallback is the JSESSIONID the server sets on the login
        // path: 16 random bytes written as two upper-case hex digits each, hence 32 characters.
        String cookie = login.arg("onCookieCallback", 0);
        assertTrue(cookie, cookie.matches("JSESSIONID=[0-9A-F]{32}"));
        assertEquals("C0001", login.<CustomerInfo>arg("onLoginSuccess", 0).getCustomerId());

        // the main screen's first call carries that session: the header the code adds, and xUtils'
        // cookie store (which kept the Set-Cookie) sends it too
        Recorder accounts = new Recorder();
        ApiService.getBusinessAccountAction(cookie, "C0001", accounts.of(WalletAccountPresenter.class));
        done(accounts, START, "onWalletAccountRequestSuccess", FINISH);
        // StandInServer joins several Cookie header values with "; ", so one session sent twice
        // reads "JSESSIONID=X; JSESSIONID=X".
        sent("/walletAccount/c_getWalletList.json", cookie + "; " + cookie, "customerId", "C0001");
        ArrayList<WalletAccount> list = accounts.arg("onWalletAccountRequestSuccess", 0);
        assertEquals(2, list.size());
        assertEquals("示例企业", list.get(1).getGroupCustomerName());
        // A delta of 0 demands the exact float value.
        assertEquals(2000f, list.get(1).getWalletAccountAvaliableBalance(), 0f);
    }

    @Test
    public void customerInfo() {
        Recorder info = new Recorder();
        ApiService.getCustomerInfoAction(COOKIE, "C0001", info.of(CustomerInfoPresenter.class));
        done(info, START, "onCustomerInfoRequestSuccess", FINISH);
        // The action copies COOKIE into the Cookie header, and the server reports that header as
        // it arrived.
        sent("/customer/c_getCustomerInfo.json", COOKIE, "customerId", "C0001");
        assertEquals("C0001", info.<CustomerInfo>arg("onCustomerInfoRequestSuccess", 0).getCustomerId());

        Recorder update = new Recorder();
        ApiService.getUpdateCustomerInfoAction(COOKIE, "C0001", "张三", "1", "z@example.com", "1990-01-02",
                update.of(UpdateCustomerInfoPresenter.class));
        done(update, START, "onUpdateCustomerInfoSuccess", FINISH);
        // Each argument of the update arrives as a field of its own: customerId, name, sex, email
        // and birthday.
        sent("/customer/c_updateCustomerInfo.json", COOKIE, "customerId", "C0001", "customerName", "张三",
                "customerSex", "1", "customerEmail", "z@example.com", "customerBirthday", "1990-01-02");
        assertEquals("C0001", update.<CustomerInfo>arg("onUpdateCustomerInfoSuccess", 0).getCustomerId());
    }

    @Test
    public void updateAndAdvertisement() {
        Recorder update = new Recorder();
        // The int version code 7 is sent as the text "7".
        ApiService.checkApplicationUpdate(COOKIE, "1", 7, update.of(CheckUpdatePresenter.class));
        done(update, START, "hasAppUpdate", FINISH);
        sent("/appVersionInfo/checkUpdate.json", COOKIE, "deviceType", "1", "versionCode", "7");
        assertNotNull(update.arg("hasAppUpdate", 0));

        Recorder ad = new Recorder();
        ApiService.getAdvertisementAction(ad.of(AdvertisementPresenter.class));
        done(ad, "onAdvertisementRequestSuccess");
        // Only the path is checked, with no cookie and no fields; the answer becomes a list of two
        // in the success callback.
        sent("/res/advertisement.jpg", "");
        assertEquals(2, ad.<List<?>>arg("onAdvertisementRequestSuccess", 0).size());
    }

    @Test
    public void orders() {
        Recorder count = new Recorder();
        // Like the SMS call, the count request expects only its success callback.
        ApiService.checkUncompletedOrderCountInfo(COOKIE, "C0001", count.of(UncompletedOrderCountPresenter.class));
        done(count, "onUncompletedOrderCountRequestSuccess");
        sent("/orderService/c_getServiceOrderCount.json", COOKIE, "customerId", "C0001");

        // the list's parameters are built by its caller
        RequestParams params = new RequestParams(Api.getServiceOrderList);
        // The header name is lower case; the JDK server's header map looks names up without regard
        // to case, so the value still arrives as the recorded cookie.
        params.addHeader("cookie", COOKIE);
        params.addBodyParameter("customerId", "C0001");
        Recorder list = new Recorder();
        ApiService.getUnCompletedOrderAction(params, list.of(UnCompletedOrderPresenter.class));
        done(list, START, "onUncompletedOrderRequestSuccess", FINISH);
        sent("/orderService/c_getServiceOrderList.json", COOKIE, "customerId", "C0001");
        List<OrderDetailInfo> orders = list.arg("onUncompletedOrderRequestSuccess", 0);
        assertEquals(2, orders.size());
        assertEquals("O20261201002", orders.get(1).getOrderId());

        Recorder preCancel = new Recorder();
        // The order state and order type strings are passed through unchanged.
        ApiService.getPreCancelOrderAction(COOKIE, "O20261201001", "2", "OT00005",
                preCancel.of(PreCancelOrderPresenter.class));
        done(preCancel, START, "onPreCancelOrderSuccess", FINISH);
        sent("/orderService/c_preCancelOrder.json", COOKIE,
                "orderId", "O20261201001", "orderState", "2", "orderType", "OT00005");

        Recorder cancel = new Recorder();
        // The reason text is sent under the field name orderReturnReson.
        ApiService.getCoustomerCancelOrderAction(COOKIE, "O20261201001", "行程有变", cancel.of(CancelOrderPresenter.class));
        done(cancel, START, "onCancelOrderSuccess", FINISH);
        sent("/cancelOrder/c_cancelOrder.json", COOKIE, "orderId", "O20261201001", "orderReturnReson", "行程有变");
    }

    @Test
    public void pricingAndSubmit() {
        Recorder types = new Recorder();
        ApiService.getServiceCarInfoAction(COOKIE, types.of(ServiceCarInfoPresenter.class));
        done(types, START, "onServiceCarInfoRequestSuccess", FINISH);
        sent("/carType/c_getCarTypeList.json", COOKIE);
        List<CarTypeInfo> list = types.arg("onServiceCarInfoRequestSuccess", 0);
        assertEquals(3, list.size());
        assertEquals("舒适型", list.get(0).getCarTypeName());

        Recorder cost = new Recorder();
        // The ints 1 to 4 arrive as "1" to "4", in the order begin latitude, begin longitude,
        // target latitude, target longitude.
        ApiService.getExpectCostAction(COOKIE, 1, 2, 3, 4, "OT00005", "CT001", cost.of(ExpectCostPresenter.class));
        done(cost, START, "onExpectCostRequestSuccess", FINISH);
        sent("/waitDispatchOrder/c_getExpectCost.json", COOKIE, "orderBeginAddressLatitude", "1",
                "orderBeginAddressLongitude", "2", "orderTargetAddressLatitude", "3",
                "orderTargetAddressLongitude", "4", "orderType", "OT00005", "orderCarTypeId", "CT001");
        OrderDetailInfo priced = cost.arg("onExpectCostRequestSuccess", 0);
        // Floats read from the answer are compared within 0.001.
        assertEquals(268.6f, priced.getExpectCost(), 0.001f);
        assertEquals(40.5f, priced.getExpectDistance(), 0.001f);

        // Only some of these setters appear among the fields checked below; the rest are set but
        // not checked.
        OrderDetailInfo order = new OrderDetailInfo().setOrderType("OT00005").setCustomerId("C0001")
                .setOrderCarTypeId("CT001").setOrderCarTypeName("舒适型").setExpectCost(268.6f)
                .setOrderBeginAddress("国贸大厦").setOrderBeginAddressDetail("东门").setUseCarTime("2026-12-20 09:00")
                .setPassengerName("张三").setPassengerPhone("13800000001").setCouponId("CP001").setWalletAccountId("W001");
        Recorder submit = new Recorder();
        ApiService.getSubmitOrderAction(COOKIE, order, submit.of(SubmitOrderPresenter.class));
        done(submit, START, "onSubmitOrderSuccess", FINISH);
        // The begin address and its detail are sent joined as address(detail), and expectCost
        // 268.6f is sent as "268.6".
        sent("/waitDispatchOrder/c_saveOrder.json", COOKIE, "orderType", "OT00005", "customerId", "C0001",
                "orderBeginAddress", "国贸大厦(东门)", "orderCarTypeId", "CT001", "expectCost", "268.6",
                "passengerName", "张三", "couponId", "CP001", "walletAccountId", "W001", "useCarTime", "2026-12-20 09:00");
        assertEquals("O20261217001", submit.arg("onSubmitOrderSuccess", 0));
        // The callback's second argument is the very order object passed to the action, not a
        // copy.
        assertSame(order, submit.arg("onSubmitOrderSuccess", 1));
    }

    @Test
    public void coupons() {
        Recorder usable = new Recorder();
        // realCost 268.6f arrives as "268.6".
        ApiService.getUsableCouponInfoListAction(COOKIE, "C0001", 268.6f, usable.of(UsableCouponListPresenter.class));
        done(usable, START, "onUsableCouponRequestSuccess", FINISH);
        sent("/coupon/c_usableCouponList.json", COOKIE, "customerId", "C0001", "realCost", "268.6");
        ArrayList<CouponInfo> byPrice = usable.arg("onUsableCouponRequestSuccess", 0);
        assertEquals(2, byPrice.size());
        assertEquals("10.5", byPrice.get(1).getCouponDenomination());

        Recorder byOrder = new Recorder();
        ApiService.getUsableCouponInfoListByOrderIdAction(COOKIE, "C0001", "O20261201001",
                byOrder.of(UsableCouponListByOrderIdPresenter.class));
        done(byOrder, START, "onUsableCouponByOrderIdRequestSuccess", FINISH);
        sent("/coupon/c_usableCouponListByOrderId.json", COOKIE, "customerId", "C0001", "orderId", "O20261201001");
        assertEquals("CP001", byOrder.<List<CouponInfo>>arg("onUsableCouponByOrderIdRequestSuccess", 0).get(0).getCouponId());

        Recorder unusable = new Recorder();
        // The page index is passed and sent as the string "2".
        ApiService.getNotCanUseCouponListAction(COOKIE, "C0001", "2", unusable.of(CouponListPresenter.class));
        done(unusable, START, "onCouponListRequestSuccess", FINISH);
        sent("/coupon/c_unuseableCouponList.json", COOKIE, "customerId", "C0001", "pageIndex", "2");
        List<CouponInfo> notUsable = unusable.arg("onCouponListRequestSuccess", 0);
        assertEquals(4, notUsable.size());
        // The server picks its answer by path alone, so page 2 gets the same four coupons as the
        // fragment test's first page; the third of them has use state "3".
        assertEquals("3", notUsable.get(2).getCouponUseState());
    }

    @Test
    public void walletAndPayments() {
        Recorder balance = new Recorder();
        ApiService.getCoustomeWalletBalanceAction(COOKIE, "W001", balance.of(WalletBalancePresenter.class));
        done(balance, START, "onWalletBalanceRequestSuccess", FINISH);
        sent("/walletAccount/c_getWalletInfo.json", COOKIE, "walletAccountId", "W001");
        assertEquals(500f, balance.<WalletAccount>arg("onWalletBalanceRequestSuccess", 0)
                .getWalletAccountAvaliableBalance(), 0f);

        // billing answers "unpaid" unless told otherwise
        Recorder unpaid = new Recorder();
        ApiService.checkWalletPayEnvironment(COOKIE, "C0001", "O20261201001", "CP001", unpaid.of(WalletPayOrderPresenter.class));
        done(unpaid, START, "onWalletPayOrderFailure", FINISH);
        sent("/orderPay/c_orderWalletPay.json", COOKIE, "customerId", "C0001", "orderId", "O20261201001", "couponId", "CP001");
        // The answer resource for this path fails with err_unpaid, which becomes the failure
        // callback's argument.
        assertEquals("err_unpaid", unpaid.arg("onWalletPayOrderFailure", 0));
        // Overrides the answer for this path only, so the second call reaches the success
        // callback.
        StandInServer.answer("/orderPay/c_orderWalletPay.json", "{\"success\":true,\"result\":\"ok\"}");
        Recorder paid = new Recorder();
        ApiService.checkWalletPayEnvironment(COOKIE, "C0001", "O20261201001", "CP001", paid.of(WalletPayOrderPresenter.class));
        // The fields of this second request are not checked again.
        done(paid, START, "onWalletPayOrderSuccess", FINISH);

        Recorder ali = new Recorder();
        ApiService.checkAliPayEnvironment(COOKIE, "C0001", "O20261201001", "CP001", ali.of(AliPrePayPresenter.class));
        done(ali, START, "onAliPrePaySuccess", FINISH);
        sent("/pay/c_aliPayOrder.json", COOKIE, "customerId", "C0001", "orderId", "O20261201001", "couponId", "CP001");
        assertEquals("prepay-ali-order-0001", ali.arg("onAliPrePaySuccess", 0));

        Recorder topUp = new Recorder();
        ApiService.checkWalletWeChatEnvironment(COOKIE, "C0001", "100", topUp.of(WeChatPrePayPresenter.class));
        done(topUp, START, "onWeChatPrePaySuccess", FINISH);
        // The top-up sends networkPaymentAmount "100" and no order id.
        sent("/pay/c_wechatPay.json", COOKIE, "customerId", "C0001", "networkPaymentAmount", "100");
        assertEquals("prepay-wechat-0001", topUp.<GetPreParIdInfo>arg("onWeChatPrePaySuccess", 0).getPayInfo());
    }

    @Test
    public void invoices() {
        Recorder amount = new Recorder();
        ApiService.getMaxInvoiceMoneyAction(COOKIE, "C0001", amount.of(AvaliableBillAmountPresenter.class));
        done(amount, START, "onAvaliableBillSuccess", FINISH);
        sent("/bill/c_avaliableBillAmount.json", COOKIE, "customerId", "C0001");
        // The amount stays a string, "560.00", as the answer gives it.
        assertEquals("560.00", amount.arg("onAvaliableBillSuccess", 0));

        Recorder heads = new Recorder();
        ApiService.getInvoiceInfoListAction(COOKIE, "C0001", heads.of(InvoiceInfoListPresenter.class));
        done(heads, START, "onInvoiceInfoListRequestSuccess", FINISH);
        sent("/billSetting/c_list.json", COOKIE, "customerId", "C0001");
        List<InvoiceInfo> list = heads.arg("onInvoiceInfoListRequestSuccess", 0);
        assertEquals(2, list.size());
        assertEquals("示例企业2", list.get(1).getInvoiceHead());

        Recorder add = new Recorder();
        // The caller passes six strings after the cookie, yet seven fields are checked:
        // billSettingType "0" is added by the action itself.
        ApiService.addInvoiceInfoAction(COOKIE, "C0001", "示例企业3", "客运服务费", "李四", "13800000003", "北京市",
                add.of(AddInvoiceInfoPresenter.class));
        done(add, START, "onAddInvoiceInfoSuccess", FINISH);
        sent("/billSetting/c_save.json", COOKIE, "customerId", "C0001", "billSettingRise", "示例企业3",
                "billSettingContent", "客运服务费", "billSettingType", "0", "billSettingReceiveName", "李四",
                "billSettingReceivePhone", "13800000003", "billSettingReceiveAddress", "北京市");
    }

    @Test
    public void messages() {
        Recorder list = new Recorder();
        ApiService.getMessageInfoAction(COOKIE, "C0001", list.of(MessageCenterPresenter.class));
        done(list, START, "onMessageCenterRequestSuccess", FINISH);
        sent("/notice/c_getNoticeList.json", COOKIE, "customerId", "C0001");
        assertEquals(2, list.<List<?>>arg("onMessageCenterRequestSuccess", 0).size());

        Recorder delete = new Recorder();
        // Only noticeId is checked among the fields; the int 1 comes back as
        // onDeleteMessageSuccess's argument.
        ApiService.deleteMessageAction(COOKIE, "N0002", 1, delete.of(DeleteMessagePresenter.class));
        done(delete, START, "onDeleteMessageSuccess", FINISH);
        sent("/notice/c_deleteNotice.json", COOKIE, "noticeId", "N0002");
        assertEquals(1, (int) delete.arg("onDeleteMessageSuccess", 0));
    }

    @Test
    public void carpool() {
        Recorder price = new Recorder();
        // The boolean true is sent as canCarpool "0", and the coordinates arrive under origin and
        // destination names.
        ApiService.getCarPoolExpectCostAction(COOKIE, 1, 2, 3, 4, "OT00010", true, price.of(ExpectCostPresenter.class));
        done(price, START, "onExpectCostRequestSuccess", FINISH);
        sent("/rideCar/c_getExpectCost.json", COOKIE, "originLatitude", "1", "originLongitude", "2",
                "destinationLatitude", "3", "destinationLongitude", "4", "orderType", "OT00010", "canCarpool", "0");
        assertEquals(30f, price.<OrderDetailInfo>arg("onExpectCostRequestSuccess", 0).getCarpoolingExpectCost(), 0f);

        OrderDetailInfo info = new OrderDetailInfo().setOrderType("OT00010").setCustomerId("C0001")
                .setOrderBeginAddress("望京SOHO").setOrderBeginAddressDetail("T1");
        Recorder publish = new Recorder();
        // Here the presenter comes before the extra arguments: earliest and latest departure,
        // canCarpool, passenger count, gratitude cost and message.
        ApiService.carPoolPubLishOrder(COOKIE, info, publish.of(PublishCarPoolOrderPresenter.class),
                "2026-12-18 08:00", "2026-12-18 09:00", "0", "2", "5", "请准时");
        done(publish, START, "onPublishCarPoolOrderSuccess", FINISH);
        sent("/rideCar/c_saveOrder.json", COOKIE, "customerId", "C0001", "origin", "望京SOHO(T1)",
                "earliestDepartureTime", "2026-12-18 08:00", "latestDepartureTime", "2026-12-18 09:00",
                "canCarpool", "0", "passengersNumber", "2", "gratitudeCost", "5", "passengerMessage", "请准时");
        assertEquals("H0001", publish.arg("onPublishCarPoolOrderSuccess", 0));
        // The success callback receives the new order id and true.
        assertEquals(true, publish.arg("onPublishCarPoolOrderSuccess", 1));

        Recorder near = new Recorder();
        // This call takes longitude before latitude; getBoardedCar below takes them the other way
        // round.
        ApiService.getNearCarPoolOrder(COOKIE, "C0001", "116.4", "39.9", "0", near.of(PublishCarPoolOrderPresenter.class));
        done(near, START, "getNearCarPoolOrderSuccess", FINISH);
        sent("/rideCar/c_customerGetNearOrderList.json", COOKIE, "customerId", "C0001",
                "longitude", "116.4", "latitude", "39.9", "canCarpool", "0");
        List<HitchhikeOrder> orders = near.arg("getNearCarPoolOrderSuccess", 0);
        assertEquals(2, orders.size());
        assertEquals("H0002", orders.get(1).getHitchhikeOrderId());

        Recorder board = new Recorder();
        ApiService.getBoardedCar(COOKIE, "C0001", "H0001", "39.9", "116.4", "望京", board.of(PublishCarPoolOrderPresenter.class));
        done(board, START, "carPoolBoarded", FINISH);
        sent("/rideCar/c_passengersConfirmOnCar.json", COOKIE, "customerId", "C0001", "hitchhikeOrderId", "H0001",
                "boardingLocationLatitude", "39.9", "boardingLocationLongitude", "116.4", "boardingLocation", "望京");
        assertEquals(true, board.arg("carPoolBoarded", 0));
    }

    @Test
    public void failureAnswerReachesFailureCallbackOnly() {
        StandInServer.answer("/exchangeCode/c_exchange.json", "{\"success\":false,\"exceptionCode\":\"err00001\"}");
        Recorder r = new Recorder();
        ApiService.getExchangeCodeAction(COOKIE, "C0001", "ABC123", r.of(ExchangeCodePresenter.class));
        // Only the failure callback runs between start and finish, and its argument is the
        // exceptionCode from the answer.
        done(r, START, "onExchangeCodeRequestFailure", FINISH);
        sent("/exchangeCode/c_exchange.json", COOKIE, "customerId", "C0001", "exchangeCode", "ABC123");
        assertEquals("err00001", r.arg("onExchangeCodeRequestFailure", 0));
    }

    @Test
    public void reLoginCodesReachOnReLogin() {
        // Each of these four codes must reach both the failure callback and onReLogin, in that
        // order.
        for (String code : new String[]{"err01021", "err01010", "err01019", "err01020"}) {
            StandInServer.answer("/finishOrder/c_getHistoryOrderList.json",
                    "{\"success\":false,\"exceptionCode\":\"" + code + "\"}");
            // Each round replaces the answer and uses a new Recorder, so one round's callbacks
            // stay out of the next round's comparison.
            Recorder r = new Recorder();
            ApiService.getFinishOrderListAction(COOKIE, "C0001", "1", r.of(HistoryOrderPresenter.class));
            done(r, START, "onHistoryOrderRequestFailure", "onReLogin", FINISH);
            assertEquals(code, r.arg("onHistoryOrderRequestFailure", 0));
            assertEquals(code, r.arg("onReLogin", 0));
        }
    }

    @Test
    public void connectionErrorReachesOnRequestError() {
        Recorder r = new Recorder();
        // The path is built from Api.baseUrl. The request is expected to reach the server and
        // still end in onRequestError rather than in a failure callback.
        ApiService.getUnCompletedOrderAction(new RequestParams(Api.baseUrl + "/no/such.json"),
                r.of(UnCompletedOrderPresenter.class));
        done(r, START, "onRequestError", FINISH);
        // The server records a request before it looks for an answer, so even an unanswered path
        // shows up in last().
        assertNotNull(StandInServer.last("/no/such.json"));
    }

    @Test
    public void getParamsBuildsGetAddress() {
        Map<String, String> map = new LinkedHashMap<>();
        map.put("k", "v");
        map.put("name", "张三 A");
        // LinkedHashMap keeps k before name. The address is base plus file plus "?", then
        // key=value& for each entry, trailing & included. Values are form-encoded as UTF-8, so the
        // space becomes + and the two CJK characters become six %XX bytes.
        assertEquals("http://h/a.json?k=v&name=%E5%BC%A0%E4%B8%89+A&", Api.getParams("http://h/", "a.json", map));
    }

    /** Waits for the last of the callbacks, then checks that exactly these ran, in this order. */
    private static void done(Recorder r, String... callbacks) {
        // callbacks must hold at least one name, because the wait uses callbacks[length-1]. Once
        // that name is recorded, any missing, extra or reordered callback makes the list
        // comparison fail.
        TestSupport.waitUntil(() -> r.called(callbacks[callbacks.length - 1]));
        assertEquals(Arrays.asList(callbacks), r.names);
    }

    /** Checks the last request to the path: its cookie ("" for none) and the given name/value fields. */
    private static void sent(String path, String cookie, String... fields) {
        // last returns null when the path was never requested; the next line then fails with the
        // path in its message.
        StandInServer.Request request = StandInServer.last(path);
        assertNotNull(path + " was not requested", request);
        // "" matches the server's join of no Cookie values.
        assertEquals(path, cookie, request.cookie);
        // fields holds name/value pairs, so an odd count ends in an index error. Names not listed
        // are ignored, and a listed name the request lacks yields null and fails the comparison.
        for (int i = 0; i < fields.length; i += 2) {
            assertEquals(path + " " + fields[i], fields[i + 1], request.fields.get(fields[i]));
        }
    }
}
