/*
 * Holds the server endpoints as static URL constants and builds GET URLs with encoded query
 * strings. Every endpoint is baseUrl plus a path. baseUrl comes from the system property
 * server.base.url, or a built-in default, and it is read once when the class initialises, so
 * changing the property later has no effect on these constants. The re-login codes are server
 * error codes grouped under the existing comment. getParams joins a base URL and an action path,
 * then appends the query string that urlEncode builds from a parameter map.
 */
package cn.garredex.user.net;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

/**
 * All members are static, so the URLs are fixed once the class has loaded and can be read without
 * an instance.
 */
public class Api {
    //服务器地址, 可由系统属性 server.base.url 指定
    public static final String baseUrl = System.getProperty("server.base.url", "https://203.0.113.16:8080/call-car-core-interface");
    /**
     * Unlike baseUrl, this host does not depend on the server.base.url property, and none of the
     * endpoint constants below are built from it.
     */
    public static final String imageUrl = "https://203.0.113.6:8081";
  //用户信息界面 使用协议连接
    public static final String userItem = baseUrl+"/mobile/userItem.jsp";
    //计费协议
    public static final String chargeProtocol = baseUrl + "/mobile/chargeProtocol.jsp";
    //常见问题
    public static final String problem = baseUrl + "/mobile/problem.jsp";
    //需要重新登录的服务器错误代码
    public static final String reLoginErrorCode = "err01021";
    /**
     * Three more codes in the same re-login group as reLoginErrorCode.
     */
    public static final String reLoginErrorCode02 = "err01010";
    public static final String reLoginErrorCode03 = "err01019";
    public static final String reLoginErrorCode04 = "err01020";

    //获取乘客信息
    public static final String customerInfo = baseUrl + "/customer/c_getCustomerInfo.json";
    //校验更新
    public static final String checkUpdateUrl = baseUrl + "/appVersionInfo/checkUpdate.json";
    //取消未完成订单
    public static final String cancelOrderAction = baseUrl + "/cancelOrder/c_cancelOrder.json";
    //广告页
    public static final String advertisementAction = baseUrl+"/res/advertisement.jpg";
    //未完成订单数量
    public static final String uncompletedOrderCount = baseUrl + "/orderService/c_getServiceOrderCount.json";
    //根据客人ID查询未完成订单详情
    public static final String unCompleteOrderDetail = baseUrl + "/orderService/c_orderDetail.json";
    //根据客人ID查询待支付订单详情
    public static final String getWaitPayOrderDetail = baseUrl + "/waitPayOrder/c_getWaitPayOrderDetail.json";
    //根据客人ID查询待支付订单列表
    public static final String getWaitPayOrderList = baseUrl + "/waitPayOrder/c_getWaitPayOrderList.json";
    // 客户端支付宝预支付接口
    public static final String customerPrePayWalletAction = baseUrl+"/pay/c_aliPay.json";
    // 客户端支付接口 使用支付宝支付
    public static final String customerPrePayOrderAction = baseUrl + "/pay/c_aliPayOrder.json";
    //获取微信预支付信息
    public static final String PreInsteadPayWalletWebChat = baseUrl + "/pay/c_wechatPay.json";
    //发起微信订单支付请求
    public static final String PayOrderWebChat = baseUrl + "/pay/c_wechatPayOrder.json";
    // 获取钱包账户列表
    public static final String walletAccountList = baseUrl + "/walletAccount/c_getWalletList.json";
    // 使用钱包支付订单
    public static final String customerWalletPayOrderAction = baseUrl + "/orderPay/c_orderWalletPay.json";
    //提前终止订单请求
    public static final String preCancelOrderAction = baseUrl + "/orderService/c_preCancelOrder.json";
    //获取乘客钱包金额
    public static final String customerWalletBalanceAction = baseUrl + "/walletAccount/c_getWalletInfo.json";
    //获取钱包流水
    public static final String walletExpenseRecordAction = baseUrl + "/walletAccountDeal/c_getWalletDealList.json";
    //获取乘客输入的手机号码的短信验证码
    public static final String customerGetSmsValidateCode = baseUrl + "/login/semiLogin/c_getSmsValidateCode.json";
    //乘客通过手机号和短信验证码登陆
    public static final String customerLoginByCustomerPhoneAndSmsValidateCode = baseUrl + "/login/semiLogin/c_login.json";
    //修改乘客信息
    public static final String updateCustomerInfo = baseUrl + "/customer/c_updateCustomerInfo.json";
    //乘客的历史完成订单
    public static final String finishOrder = baseUrl + "/finishOrder/c_getHistoryOrderList.json";
    //乘客的历史完成订单详情
    public static final String orderDetail = baseUrl + "/finishOrder/c_getHistoryOrderDetail.json";
    //获取可开票的历史订单列表
    public static final String getBillOrderList = baseUrl + "/bill/c_billOrderList.json";
    //根据订单开票
    public static final String getBillByJourney = baseUrl + "/bill/c_billByOrders.json";
    //根据开票金额开票
    public static final String getBillByMoney = baseUrl + "/bill/c_billByMoney.json";
    //开票界面展示可以开票的总金额
    public static final String getAvailableBillAmount = baseUrl + "/bill/c_avaliableBillAmount.json";
    //获取乘客的兑换码兑换历史
    public static final String exchangeHistoryListAction = baseUrl + "/exchangeCode/c_exchangeList.json";
    //乘客通过兑换码兑换代金券
    public static final String exchangeCodeAction = baseUrl + "/exchangeCode/c_exchange.json";
    //乘客开票抬头信息列表
    public static final String invoiceInfoListAction = baseUrl + "/billSetting/c_list.json";
    //新增开票抬头
    public static final String addInvoiceInfoAction = baseUrl + "/billSetting/c_save.json";
    //乘客历史发票信息列表
    public static final String getHistoryBillList = baseUrl + "/bill/c_list.json";
    //乘客评价订单
    public static final String evaluationAction = baseUrl + "/orderComment/c_save.json";
    //乘客消息中心列表
    public static final String messageCenterAction = baseUrl + "/notice/c_getNoticeList.json";
    //乘客删除消息详情
    public static final String deleteMessageAction = baseUrl + "/notice/c_deleteNotice.json";

    //全局的Url---------------------------------------------------------------------------------
    //获取乘客可以使用的优惠券（去下单的时候）
    public static final String getUsableCouponList = baseUrl + "/coupon/c_usableCouponList.json";
    //根据订单ID获取乘客可以使用的优惠券
    public static final String getUsableCouponListByOrderId = baseUrl + "/coupon/c_usableCouponListByOrderId.json";
    //获取乘客所有的可用优惠券
    public static final String getCanUseCouponList = baseUrl + "/coupon/c_useableCouponList.json";
    //获取乘客不可使用的优惠券
    public static final String getNotCanUseCouponList = baseUrl + "/coupon/c_unuseableCouponList.json";
    //获取司机到起点的距离和时间
    public static final String findOneDriverById = baseUrl + "/orderService/c_getDriverRangeForBeginAddressDistanceAndDuration.json";
    //获取可选的车型的基本信息
    public static final String getServiceCarInfo = baseUrl + "/carType/c_getCarTypeList.json";
    //获取预估费用信息
    public static final String getExpectCost = baseUrl + "/waitDispatchOrder/c_getExpectCost.json";
    //提交普通订单
    public static final String submitOrder = baseUrl + "/waitDispatchOrder/c_saveOrder.json";
    //获取乘客所有的服务订单列表
    public static final String getServiceOrderList = baseUrl + "/orderService/c_getServiceOrderList.json";
    //乘客等候派单
    public static final String dispatchOrder = baseUrl + "/waitDispatchOrder/c_callCar.json";
    //获取附近司机位置列表
    public static final String findDriversCompared = baseUrl + "/redisDriverPosition/c_getNearDriverPositionList.json";
    //获取乘客历史订单中的联系人，用于在此下单是自动填充信息
    public static final String getHistoryPassenger = baseUrl + "/finishOrder/c_getHistoryPassenger.json";
    //获取乘客历史航班号信息，用于在此下单是自动填充信息
    public static final String getHistoryFlightNumber = baseUrl + "/finishOrder/c_getHistoryFlightNumber.json";

    //乘客发布共乘订单
    public static final String carPoolPublishOrder = baseUrl + "/rideCar/c_saveOrder.json";
    //获取共乘订单预估价格
    public static final String getCarPoolExpectCost = baseUrl + "/rideCar/c_getExpectCost.json";
    //乘客取消共乘订单
    public static final String cancelCarPoolOrder = baseUrl + "/rideCar/c_passengersCancelOrder.json";
    //乘客上车确认
    public static final String carPoolBoarded = baseUrl + "/rideCar/c_passengersConfirmOnCar.json";
    //乘客确认抵达目的地
    public static final String carPoolArriveDestination = baseUrl + "/rideCar/c_passengersConfirmArrival.json";
    //乘客通过司机的订单拼车
    public static final String confirmTravelTogether = baseUrl+"/rideCar/c_passengerAddOrder.json";
    //根据订单Id获取订单的详情
    public static final String getOrderDetailWithOrderId = baseUrl + "/rideCar/c_getOrderByOrderId.json";
    //附近乘客的订单列表
    public static final String unNearCarPoolOrder = baseUrl + "/rideCar/c_customerGetNearOrderList.json";
    //寻找未完成状态下的共拼订单
    public static final String unCommeleteCarPoolOrder = baseUrl + "/rideCar/c_findOrderByCustomerId.json";
    //添加感恩费
    public static final String addThankFreeCost = baseUrl + "/rideCar/c_addGratitudeCost.json";

    /**
     * The private constructor prevents instances; the class serves only its static constants and
     * helpers.
     */
    private Api(){}


    //开始将他变成key=value&key==value的格式
    private static String urlEncode(Map<String, ?> data) {
        // Builds the query string as key=value pairs, each followed by "&", so a non-empty result
        // ends with a trailing "&" and an empty map yields "". For example, {page="2", name="a b"}
        // gives "page=2&name=a+b&", in the map's iteration order.
        StringBuilder sb = new StringBuilder();
        // Pair order follows the map's entrySet iteration, so a HashMap gives no fixed order,
        // while a LinkedHashMap keeps insertion order.
        for (Map.Entry<String, ?> i : data.entrySet()) {
            try {
                // Only values are encoded, using UTF-8 form encoding: spaces become "+", and "&"
                // and "=" inside a value are escaped so they cannot split pairs. Keys are appended
                // as given. Concatenating with "" turns a null value into the text "null".
                sb.append(i.getKey()).append("=").append(URLEncoder.encode(i.getValue() + "", "UTF-8")).append("&");
            } catch (UnsupportedEncodingException e) {
                // Every Java platform is required to support UTF-8, so this branch is not reached
                // in practice.
                e.printStackTrace();
            }
        }
        return sb.toString();
    }
    //调用urlEncode获得Get访问的网络地址
    public static String getParams(String url, String Action, Map<String,String> params){
        // url and Action are joined with no separator, so Action must carry its own leading slash.
        // For example, getParams(baseUrl, "/x.json", {id="5"}) returns baseUrl + "/x.json?id=5&".
        // An empty map still appends "?".
        return url+Action+"?"+urlEncode(params);
    }
}
