/*
 * Static helpers that each send one form POST to the ride-hailing server through xUtils and turn
 * the JSON reply into calls on a presenter interface. Most methods build a RequestParams for an
 * Api URL, copy the caller's cookie string into a header, add body fields, call the presenter's
 * start hook and post asynchronously. When the reply arrives, Gson parses it into a QueryResult
 * wrapper with a TypeToken. The server's success flag then picks either the success callback or a
 * failure callback, followed by a check for the four re-login codes. The class keeps no state of
 * its own; the only shared state it touches is the global xUtils DbCookieStore, which login clears
 * and then reads.
 */
package cn.garredex.user.net;

import android.text.TextUtils;
import android.util.Log;

import cn.garredex.user.activities.BaseActivity;
import cn.garredex.user.entity.AppVersionInfo;
import cn.garredex.user.entity.AroundCarInfo;
import cn.garredex.user.entity.CancelOrderReasonInfo;
import cn.garredex.user.entity.CarTypeInfo;
import cn.garredex.user.entity.ContactsInfo;
import cn.garredex.user.entity.CouponInfo;
import cn.garredex.user.entity.CustomerInfo;
import cn.garredex.user.entity.DriverPositionInfo;
import cn.garredex.user.entity.ExchangeCodeInfo;
import cn.garredex.user.entity.GetPreParIdInfo;
import cn.garredex.user.entity.HitchhikeOrder;
import cn.garredex.user.entity.InvoiceHistoryInfo;
import cn.garredex.user.entity.InvoiceInfo;
import cn.garredex.user.entity.MessageCenterInfo;
import cn.garredex.user.entity.OrderDetailInfo;
import cn.garredex.user.entity.OtherInfo;
import cn.garredex.user.entity.QueryResult;
import cn.garredex.user.entity.WalletAccount;
import cn.garredex.user.entity.WalletRecordInfo;
import cn.garredex.user.presenter.AddInvoiceInfoPresenter;
import cn.garredex.user.presenter.AdvertisementPresenter;
import cn.garredex.user.presenter.AliPrePayPresenter;
import cn.garredex.user.presenter.ApplyToTravelTogetherPresenter;
import cn.garredex.user.presenter.AvaliableBillAmountPresenter;
import cn.garredex.user.presenter.BillByJourneyPresenter;
import cn.garredex.user.presenter.BillByMoneyOrJourneyPresenter;
import cn.garredex.user.presenter.CancelOrderPresenter;
import cn.garredex.user.presenter.CheckUpdatePresenter;
import cn.garredex.user.presenter.CouponListPresenter;
import cn.garredex.user.presenter.CustomerInfoPresenter;
import cn.garredex.user.presenter.DeleteMessagePresenter;
import cn.garredex.user.presenter.DispatchOrderPresenter;
import cn.garredex.user.presenter.EvaluationPresenter;
import cn.garredex.user.presenter.ExchangeCodePresenter;
import cn.garredex.user.presenter.ExchangeHistoryListPresenter;
import cn.garredex.user.presenter.ExpectCostPresenter;
import cn.garredex.user.presenter.FindDriverByIdPresenter;
import cn.garredex.user.presenter.FindDriversComparedPresenter;
import cn.garredex.user.presenter.HistoryBillListPresenter;
import cn.garredex.user.presenter.HistoryOrderDetailPresenter;
import cn.garredex.user.presenter.HistoryOrderPresenter;
import cn.garredex.user.presenter.HistoryPassengerPresenter;
import cn.garredex.user.presenter.HistoryPlaneNumberPresenter;
import cn.garredex.user.presenter.InvoiceInfoListPresenter;
import cn.garredex.user.presenter.LoginPresenter;
import cn.garredex.user.presenter.MessageCenterPresenter;
import cn.garredex.user.presenter.PreCancelOrderPresenter;
import cn.garredex.user.presenter.PublishCarPoolOrderPresenter;
import cn.garredex.user.presenter.ServiceCarInfoPresenter;
import cn.garredex.user.presenter.SubmitOrderPresenter;
import cn.garredex.user.presenter.UnCompleteOrderDetailPresenter;
import cn.garredex.user.presenter.UnCompletedOrderPresenter;
import cn.garredex.user.presenter.UncompletedOrderCountPresenter;
import cn.garredex.user.presenter.UpdateCustomerInfoPresenter;
import cn.garredex.user.presenter.UsableCouponListByOrderIdPresenter;
import cn.garredex.user.presenter.UsableCouponListPresenter;
import cn.garredex.user.presenter.ValidateCodePresenter;
import cn.garredex.user.presenter.WaitPayOrderListPresenter;
import cn.garredex.user.presenter.WalletAccountPresenter;
import cn.garredex.user.presenter.WalletBalancePresenter;
import cn.garredex.user.presenter.WalletPayOrderPresenter;
import cn.garredex.user.presenter.WalletRechargeSpendRecordPresenter;
import cn.garredex.user.presenter.WeChatPrePayPresenter;
import cn.garredex.user.views.ImageCycleView;

import com.baidu.mapapi.model.LatLng;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.net.HttpCookie;
import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.http.cookie.DbCookieStore;
import org.xutils.x;

/**
 * <code>ApiService</code>封装一系列的网络请求接口
 *
 */
public class ApiService {

    /**
     * Asks the server for cancellation details before an order is cancelled, sending the order id,
     * state and type. A successful reply is a CancelOrderReasonInfo that wraps a list of
     * CancelOrderReason entries, and the whole wrapper goes to onPreCancelOrderSuccess. A
     * server-side failure calls onPreCancelOrderFailure without the exception code, so the
     * presenter cannot tell one rejection reason from another.
     */
    public static void getPreCancelOrderAction(String cookieInfo, String orderId, String orderState, String orderType, final PreCancelOrderPresenter presenter) {
        RequestParams preCancelOrderParams = new RequestParams(Api.preCancelOrderAction);
        // The session travels as a raw "cookie" header built from the caller's string rather than
        // from the xUtils cookie store. The server therefore sees exactly what the caller passes,
        // and the caller must supply the current cookie string on every call.
        preCancelOrderParams.addHeader("cookie", cookieInfo);
        preCancelOrderParams.addBodyParameter("orderId", orderId);
        preCancelOrderParams.addBodyParameter("orderState", orderState);
        preCancelOrderParams.addBodyParameter("orderType", orderType);

        // The start hook fires before the post is queued, and onFinished below fires the matching
        // finish hook. A presenter that shows a progress indicator between the two is therefore
        // always closed again, whatever the outcome.
        presenter.onRequestStart();
        x.http().post(preCancelOrderParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // The anonymous TypeToken subclass keeps the full nested generic type at runtime.
                // With a plain class literal, Gson would fill the inner list with generic maps
                // instead of CancelOrderReason objects, and reading an element as
                // CancelOrderReason would fail with a ClassCastException.
                QueryResult<CancelOrderReasonInfo<List<CancelOrderReasonInfo.CancelOrderReason>>> queryResult =
                        new Gson().fromJson(result, new TypeToken<QueryResult<CancelOrderReasonInfo<List<CancelOrderReasonInfo.CancelOrderReason>>>>() {
                        }.getType());
                // isSuccess is the server's own flag inside the JSON body. Reaching onSuccess only
                // means that HTTP delivered a body, so a rejected request still arrives here and
                // takes the else branch.
                if (queryResult.isSuccess()) {
                    presenter.onPreCancelOrderSuccess(queryResult.getResult());
                } else {
                    presenter.onPreCancelOrderFailure();
                    // The failure callback has already run when this test starts, so for a session
                    // error the presenter receives both the failure and onReLogin, in that order.
                    // Each comparison calls equalsIgnoreCase on the Api constant, so a null
                    // exception code simply compares false, and letter case in the server's code
                    // does not matter.
                    if (Api.reLoginErrorCode.equalsIgnoreCase(queryResult.getExceptionCode())
                            || Api.reLoginErrorCode02.equalsIgnoreCase(queryResult.getExceptionCode())
                            || Api.reLoginErrorCode03.equalsIgnoreCase(queryResult.getExceptionCode())
                            || Api.reLoginErrorCode04.equalsIgnoreCase(queryResult.getExceptionCode())) {
                        presenter.onReLogin(queryResult.getExceptionCode());
                    }
                }
            }

            // Transport-level problems such as no network, timeouts or HTTP error statuses end up
            // here. The Throwable and the isOnCallback flag are dropped, so the presenter only
            // learns that something went wrong, not what went wrong.
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                presenter.onRequestError();

            }

            // Cancellation gets no presenter callback of its own; the following onFinished still
            // runs, so the finish hook remains the only signal after a cancel.
            @Override
            public void onCancelled(CancelledException cex) {

            }

            // xUtils calls onFinished after whichever of onSuccess, onError or onCancelled ran.
            // onRequestFinish is therefore the one callback a presenter can rely on for every
            // request started here.
            @Override
            public void onFinished() {
                presenter.onRequestFinish();

            }
        });

    }

    /**
     * Cancels an order and sends the user's free-text reason under the server field
     * "orderReturnReson". The reply body is only used for its status: success and failure both
     * reach the presenter without data, and the failure carries no exception code.
     */
    public static void getCoustomerCancelOrderAction(String cookieInfo, String orderId, String desc, final CancelOrderPresenter presenter) {
        RequestParams cancelOrderParams = new RequestParams(Api.cancelOrderAction);
        cancelOrderParams.addHeader("cookie", cookieInfo);
        cancelOrderParams.addBodyParameter("orderId", orderId);
        cancelOrderParams.addBodyParameter("orderReturnReson", desc);
        presenter.onRequestStart();
        x.http().post(cancelOrderParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // The result is declared as String but never read. Only isSuccess and the
                // exception code matter, so the server may put any JSON string or null in the
                // result field.
                QueryResult<String> queryResult = new Gson().fromJson(result, new TypeToken<QueryResult<String>>() {
                }.getType());
                if (queryResult.isSuccess()) {
                    presenter.onCancelOrderSuccess();
                } else {
                    presenter.onCancelOrderFailure();
                    if (Api.reLoginErrorCode.equalsIgnoreCase(queryResult.getExceptionCode())
                            || Api.reLoginErrorCode02.equalsIgnoreCase(queryResult.getExceptionCode())
                            || Api.reLoginErrorCode03.equalsIgnoreCase(queryResult.getExceptionCode())
                            || Api.reLoginErrorCode04.equalsIgnoreCase(queryResult.getExceptionCode())) {
                        presenter.onReLogin(queryResult.getExceptionCode());
                    }
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                presenter.onRequestError();

            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                presenter.onRequestFinish();

            }
        });

    }

    /**
     * Fetches the passengers the customer has used before, returned as a list of ContactsInfo. A
     * successful reply with an empty list still goes to the success callback. Any server-side
     * failure, whatever its cause, is reported as "no result" rather than as an error.
     */
    public static void getHistoryPassengerAction(String cookieInfo, String customerId, final HistoryPassengerPresenter presenter) {
        RequestParams historyPassengerParams = new RequestParams(Api.getHistoryPassenger);
        historyPassengerParams.addHeader("cookie", cookieInfo);
        historyPassengerParams.addBodyParameter("customerId", customerId);
        presenter.onRequestStart();

        x.http().post(historyPassengerParams, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                // The TypeToken keeps ContactsInfo as the list element type, so the presenter
                // receives typed contacts instead of generic maps.
                QueryResult<List<ContactsInfo>> queryResult = new Gson().
                        fromJson(result, new TypeToken<QueryResult<List<ContactsInfo>>>() {
                        }.getType());
                if (queryResult.isSuccess()) {
                    presenter.onHistoryPassengerRequestSuccess(queryResult.getResult());
                } else {
                    // The same NoResult callback covers every case where the server flag is false,
                    // including the re-login codes. For those codes onReLogin follows, so a
                    // presenter that reacts to both should expect the pair.
                    presenter.onHistoryPassengerRequestNoResult();
                    if (Api.reLoginErrorCode.equalsIgnoreCase(queryResult.getExceptionCode())
                            || Api.reLoginErrorCode02.equalsIgnoreCase(queryResult.getExceptionCode())
                            || Api.reLoginErrorCode03.equalsIgnoreCase(queryResult.getExceptionCode())
                            || Api.reLoginErrorCode04.equalsIgnoreCase(queryResult.getExceptionCode())) {
                        presenter.onReLogin(queryResult.getExceptionCode());
                    }
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                presenter.onRequestError();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                presenter.onRequestFinish();
            }
        });
    }

    /**
     * Submits a rating for a finished order: the comment text goes as commentContent and the
     * rating string as commentQuality. The rating is forwarded as the caller's string without any
     * range or format check here, so validating it is up to the caller or the server.
     */
    public static void getEvaluationAction(String cookieInfo, String orderId, String comment, String
            evaluationAttitudeNumber, final EvaluationPresenter presenter) {
        RequestParams evaluationParams = new RequestParams(Api.evaluationAction);
        evaluationParams.addHeader("cookie", cookieInfo);
        evaluationParams.addBodyParameter("orderId", orderId);
        evaluationParams.addBodyParameter("commentContent", comment);
        evaluationParams.addBodyParameter("commentQuality", evaluationAttitudeNumber);
        presenter.onRequestStart();
        x.http().post(evaluationParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                QueryResult<String> queryResult = new Gson().fromJson(result, new TypeToken<QueryResult<String>>() {
                }.getType());
                // Only the status is used. A successful evaluation triggers onEvaluationSuccess
                // with no payload, so the presenter has to update its own view of the order.
                if (queryResult.isSuccess()) {
                    presenter.onEvaluationSuccess();
                } else {
                    presenter.onEvaluationFailure();
                    if (Api.reLoginErrorCode.equalsIgnoreCase(queryResult.getExceptionCode())
                            || Api.reLoginErrorCode02.equalsIgnoreCase(queryResult.getExceptionCode())
                            || Api.reLoginErrorCode03.equalsIgnoreCase(queryResult.getExceptionCode())
                            || Api.reLoginErrorCode04.equalsIgnoreCase(queryResult.getExceptionCode())) {
                        presenter.onReLogin(queryResult.getExceptionCode());
                    }
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                presenter.onRequestError();
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
                presenter.onRequestFinish();
            }
        });

    }

    /**
     * Loads one page of the customer's exchange-code history. pageIndex is passed through as the
     * caller's string and no page size is sent. Which page the caller receives depends only on the
     * index the caller keeps track of.
     */
    public static void getExchangeCodeHistory(String cookieInfo, String customerId, String pageIndex, final ExchangeHistoryListPresenter presenter) {
        RequestParams exchangeParams = new RequestParams(Api.exchangeHistoryListAction);
        exchangeParams.addHeader("cookie", cookieInfo);
        exchangeParams.addBodyParameter("pageIndex", pageIndex);
        exchangeParams.addBodyParameter("customerId", customerId);
        presenter.onRequestStart();
        x.http().post(exchangeParams, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                QueryResult<List<ExchangeCodeInfo>> queryResult = new Gson().
                        fromJson(result, new TypeToken<QueryResult<List<ExchangeCodeInfo>>>() {
                        }.getType());
                // Results arrive as a list of ExchangeCodeInfo. A server-side false, including an
                // empty or rejected page, is reported through the NoResult callback.
                if (queryResult.isSuccess()) {
                    presenter.onExchangeHistoryRequestSuccess(queryResult.getResult());
                } else {
                    presenter.onExchangeHistoryRequestNoResult();
                    if (Api.reLoginErrorCode.equalsIgnoreCase(queryResult.getExceptionCode())
                            || Api.reLoginErrorCode02.equalsIgnoreCase(queryResult.getExceptionCode())
                            || Api.reLoginErrorCode03.equalsIgnoreCase(queryResult.getExceptionCode())
                            || Api.reLoginErrorCode04.equalsIgnoreCase(queryResult.getExceptionCode())) {
                        presenter.onReLogin(queryResult.getExceptionCode());
                    }
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                presenter.onRequestError();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                presenter.onRequestFinish();
            }
        });
    }

    /**
     * Redeems an exchange code for the given customer. Unlike the history call above, the failure
     * callback receives the server's exception code, which lets the presenter react differently to
     * different rejection reasons.
     */
    public static void getExchangeCodeAction(String cookieInfo, String customerId, String exchangeCode, final ExchangeCodePresenter presenter) {
        RequestParams exchangeParams = new RequestParams(Api.exchangeCodeAction);
        exchangeParams.addHeader("cookie", cookieInfo);
        exchangeParams.addBodyParameter("exchangeCode", exchangeCode);
        exchangeParams.addBodyParameter("customerId", customerId);
        presenter.onRequestStart();
        x.http().post(exchangeParams, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                QueryResult<String> queryResult = new Gson().
                        fromJson(result, new TypeToken<QueryResult<String>>() {
                        }.getType());
                if (queryResult.isSuccess()) {
                    presenter.onExchangeCodeRequestSuccess();
                } else {
                    // The exception code is handed to the presenter first; the re-login test that
                    // follows uses the same code value.
                    presenter.onExchangeCodeRequestFailure(queryResult.getExceptionCode());
                    if (Api.reLoginErrorCode.equalsIgnoreCase(queryResult.getExceptionCode())
                            || Api.reLoginErrorCode02.equalsIgnoreCase(queryResult.getExceptionCode())
                            || Api.reLoginErrorCode03.equalsIgnoreCase(queryResult.getExceptionCode())
                            || Api.reLoginErrorCode04.equalsIgnoreCase(queryResult.getExceptionCode())) {
                        presenter.onReLogin(queryResult.getExceptionCode());
                    }
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                presenter.onRequestError();

            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                presenter.onRequestFinish();

            }
        });

    }

    /**
     * Loads the full detail of one order as a single OrderDetailInfo. This method and
     * getWaitPayOrderDetailAction further down use the same HistoryOrderDetailPresenter callbacks
     * and differ only in the endpoint, so a presenter sharing both cannot tell from the callback
     * which one answered.
     */
    public static void getOrderDetailAction(String cookieInfo, String orderId, final HistoryOrderDetailPresenter presenter) {
        RequestParams getOrderParams = new RequestParams(Api.orderDetail);
        getOrderParams.addHeader("cookie", cookieInfo);
        getOrderParams.addBodyParameter("orderId", orderId);
        presenter.onRequestStart();
        x.http().post(getOrderParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                QueryResult<OrderDetailInfo> queryResult = new Gson().fromJson(result, new TypeToken<QueryResult<OrderDetailInfo>>() {
                }.getType());
                if (queryResult.isSuccess()) {
                    presenter.onHistoryOrderDetailRequestSuccess(queryResult.getResult());
                } else {
                    // Failure passes the exception code so the presenter can show a specific
                    // reason. The re-login test below still runs after this callback.
                    presenter.onHistoryOrderDetailRequestFailure(queryResult.getExceptionCode());
                    if (Api.reLoginErrorCode.equalsIgnoreCase(queryResult.getExceptionCode())
                            || Api.reLoginErrorCode02.equalsIgnoreCase(queryResult.getExceptionCode())
                            || Api.reLoginErrorCode03.equalsIgnoreCase(queryResult.getExceptionCode())
                            || Api.reLoginErrorCode04.equalsIgnoreCase(queryResult.getExceptionCode())) {
                        presenter.onReLogin(queryResult.getExceptionCode());
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                presenter.onRequestError();

            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                presenter.onRequestFinish();
            }
        });
    }

    /**
     * Asks how much invoice amount the customer can still claim. The reply is parsed as a whole
     * InvoiceInfo, but only its available-amount value is forwarded to the presenter.
     */
    public static void getMaxInvoiceMoneyAction(String cookieInfo, String customerId, final AvaliableBillAmountPresenter presenter) {
        RequestParams maxInvoiceParams = new RequestParams(Api.getAvailableBillAmount);
        maxInvoiceParams.addHeader("cookie", cookieInfo);
        maxInvoiceParams.addBodyParameter("customerId", customerId);
        presenter.onRequestStart();

        x.http().post(maxInvoiceParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                QueryResult<InvoiceInfo> queryResult = new Gson().fromJson(result, new TypeToken<QueryResult<InvoiceInfo>>() {
                }.getType());
                if (queryResult.isSuccess()) {
                    // The success branch reads the amount straight from the result object, so a
                    // reply flagged as successful must include a non-null result.
                    presenter.onAvaliableBillSuccess(queryResult.getResult().getAvaliableBillAmount());
                } else {
                    presenter.onAvaliableBillRequestFailure();
                    if (Api.reLoginErrorCode.equalsIgnoreCase(queryResult.getExceptionCode())
                            || Api.reLoginErrorCode02.equalsIgnoreCase(queryResult.getExceptionCode())
                            || Api.reLoginErrorCode03.equalsIgnoreCase(queryResult.getExceptionCode())
                            || Api.reLoginErrorCode04.equalsIgnoreCase(queryResult.getExceptionCode())) {
                        presenter.onReLogin(queryResult.getExceptionCode());
                    }
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                presenter.onRequestError();
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
                presenter.onRequestFinish();
            }
        });

    }

    /**
     * Loads one page of finished orders that can be invoiced by journey. The page size is fixed at
     * three, so each page holds at most three orders, and the caller's pageIndex selects which
     * page. Changing "3" here changes how many orders every page of that screen receives.
     */
    public static void getInvoiceJourneyAction(String cookieInfo, String customerId, String pageIndex, final BillByJourneyPresenter presenter) {
        RequestParams billByJourneyParams = new RequestParams(Api.getBillOrderList);
        billByJourneyParams.addHeader("cookie", cookieInfo);
        billByJourneyParams.addBodyParameter("customerId", customerId);
        billByJourneyParams.addBodyParameter("pageIndex", pageIndex);
        // The page size is a literal, not a parameter, so callers cannot request larger pages
        // without changing this line.
        billByJourneyParams.addBodyParameter("pageSize", "3");
        presenter.onRequestStart();

        x.http().post(billByJourneyParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                QueryResult<List<OrderDetailInfo>> queryResult = new Gson().fromJson(result, new TypeToken<QueryResult<List<OrderDetailInfo>>>() {
                }.getType());
                if (queryResult.isSuccess()) {
                    presenter.onBillByJourneyRequestSuccess(queryResult.getResult());
                } else {
                    presenter.onBillByJourneyRequestFailure();
                    if (Api.reLoginErrorCode.equalsIgnoreCase(queryResult.getExceptionCode())
                            || Api.reLoginErrorCode02.equalsIgnoreCase(queryResult.getExceptionCode())
                            || Api.reLoginErrorCode03.equalsIgnoreCase(queryResult.getExceptionCode())
                            || Api.reLoginErrorCode04.equalsIgnoreCase(queryResult.getExceptionCode())) {
                        presenter.onReLogin(queryResult.getExceptionCode());
                    }
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                presenter.onRequestError();
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
                presenter.onRequestFinish();
            }
        });

    }

    /**
     * Loads one page of invoices the customer has already requested, as a list of
     * InvoiceHistoryInfo. No page size is sent, so the page length is whatever the server chooses.
     */
    public static void getHistoryInvoiceAction(String cookieInfo, String customerId, String pageIndex, final HistoryBillListPresenter presenter) {
        RequestParams historyBillListParams = new RequestParams(Api.getHistoryBillList);
        historyBillListParams.addHeader("cookie", cookieInfo);
        historyBillListParams.addBodyParameter("customerId", customerId);
        historyBillListParams.addBodyParameter("pageIndex", pageIndex);
        presenter.onRequestStart();

        x.http().post(historyBillListParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                QueryResult<List<InvoiceHistoryInfo>> queryResult = new Gson().fromJson(result, new TypeToken<QueryResult<List<InvoiceHistoryInfo>>>() {
                }.getType());
                if (queryResult.isSuccess()) {
                    presenter.onHistoryBillListRequestSuccess(queryResult.getResult());
                } else {
                    presenter.onHistoryBillListRequestFailure();
                    if (Api.reLoginErrorCode.equalsIgnoreCase(queryResult.getExceptionCode())
                            || Api.reLoginErrorCode02.equalsIgnoreCase(queryResult.getExceptionCode())
                            || Api.reLoginErrorCode03.equalsIgnoreCase(queryResult.getExceptionCode())
                            || Api.reLoginErrorCode04.equalsIgnoreCase(queryResult.getExceptionCode())) {
                        presenter.onReLogin(queryResult.getExceptionCode());
                    }
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                presenter.onRequestError();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                presenter.onRequestFinish();
            }
        });

    }

    /**
     * Requests an invoice for a chosen amount. Each InvoiceInfo getter is mapped to a server bill
     * field: the per-invoice amount becomes billAmount, the head becomes billSettingRise, and the
     * invoice count becomes pages. Success and failure share the BillByMoneyOrJourneyPresenter
     * callbacks with the journey-based variant below.
     */
    public static void submitInvoiceInfoByMoneyAction(String cookieInfo, String customerId, InvoiceInfo invoiceInfo,
                                                      final BillByMoneyOrJourneyPresenter presenter) {
        RequestParams addInvoiceInfoParams = new RequestParams(Api.getBillByMoney);
        addInvoiceInfoParams.addHeader("cookie", cookieInfo);
        addInvoiceInfoParams.addBodyParameter("customerId", customerId);
        // billAmount is the only field that differs from the journey variant, which sends orderIds
        // in its place. The two methods otherwise build the same set of bill fields.
        addInvoiceInfoParams.addBodyParameter("billAmount", invoiceInfo.getInvoicePerMoney());
        addInvoiceInfoParams.addBodyParameter("billType", invoiceInfo.getInvoiceType());
        // billSettingType is always "0" here, in the journey variant and in addInvoiceInfoAction.
        // Keep the three literals consistent if one of them changes.
        addInvoiceInfoParams.addBodyParameter("billSettingType", "0");
        addInvoiceInfoParams.addBodyParameter("billSettingRise", invoiceInfo.getInvoiceHead());
        addInvoiceInfoParams.addBodyParameter("billSettingContent", invoiceInfo.getInvoiceContent());
        addInvoiceInfoParams.addBodyParameter("billSettingReceiveName", invoiceInfo.getInvoiceContactName());
        addInvoiceInfoParams.addBodyParameter("billSettingReceivePhone", invoiceInfo.getInvoiceContactPhone());
        addInvoiceInfoParams.addBodyParameter("billSettingReceiveAddress", invoiceInfo.getInvoiceContactAddress());
        addInvoiceInfoParams.addBodyParameter("pages", invoiceInfo.getInvoiceNumber());
        presenter.onRequestStart();

        x.http().post(addInvoiceInfoParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                QueryResult<String> queryResult = new Gson().fromJson(result, new TypeToken<QueryResult<String>>() {
                }.getType());
                if (queryResult.isSuccess()) {
                    presenter.onBillByMoneyOrJourneyRequestSuccess();
                } else {
                    presenter.onBillByMoneyOrJourneyRequestFailure(queryResult.getExceptionCode());
                    if (Api.reLoginErrorCode.equalsIgnoreCase(queryResult.getExceptionCode())
                            || Api.reLoginErrorCode02.equalsIgnoreCase(queryResult.getExceptionCode())
                            || Api.reLoginErrorCode03.equalsIgnoreCase(queryResult.getExceptionCode())
                            || Api.reLoginErrorCode04.equalsIgnoreCase(queryResult.getExceptionCode())) {
                        presenter.onReLogin(queryResult.getExceptionCode());
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean b) {
                presenter.onRequestError();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                presenter.onRequestFinish();
            }
        });

    }

    /**
     * Requests an invoice that covers specific orders rather than a free amount. The selected
     * orders travel as the single string returned by getOrderIdStr, so the caller builds that list
     * format before this call. The success callback is the same as for the amount-based request.
     */
    public static void submitInvoiceInfoByJourneyAction(String cookieInfo, String customerId, InvoiceInfo invoiceInfo,
                                                        final BillByMoneyOrJourneyPresenter presenter) {
        RequestParams addInvoiceInfoParams = new RequestParams(Api.getBillByJourney);
        addInvoiceInfoParams.addHeader("cookie", cookieInfo);
        addInvoiceInfoParams.addBodyParameter("customerId", customerId);
        addInvoiceInfoParams.addBodyParameter("billType", invoiceInfo.getInvoiceType());
        addInvoiceInfoParams.addBodyParameter("billSettingType", "0");
        addInvoiceInfoParams.addBodyParameter("billSettingRise", invoiceInfo.getInvoiceHead());
        addInvoiceInfoParams.addBodyParameter("billSettingContent", invoiceInfo.getInvoiceContent());
        addInvoiceInfoParams.addBodyParameter("billSettingReceiveName", invoiceInfo.getInvoiceContactName());
        addInvoiceInfoParams.addBodyParameter("billSettingReceivePhone", invoiceInfo.getInvoiceContactPhone());
        addInvoiceInfoParams.addBodyParameter("billSettingReceiveAddress", invoiceInfo.getInvoiceContactAddress());
        addInvoiceInfoParams.addBodyParameter("pages", invoiceInfo.getInvoiceNumber());
        // orderIds replaces billAmount from the amount-based request. The amount is therefore not
        // sent, and whatever the server bills is worked out from the listed orders.
        addInvoiceInfoParams.addBodyParameter("orderIds", invoiceInfo.getOrderIdStr());
        presenter.onRequestStart();

        x.http().post(addInvoiceInfoParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                QueryResult<String> queryResult = new Gson().fromJson(result, new TypeToken<QueryResult<String>>() {
                }.getType());
                if (queryResult.isSuccess()) {
                    presenter.onBillByMoneyOrJourneyRequestSuccess();
                } else {
                    presenter.onBillByMoneyOrJourneyRequestFailure(queryResult.getExceptionCode());
                    if (Api.reLoginErrorCode.equalsIgnoreCase(queryResult.getExceptionCode())
                            || Api.reLoginErrorCode02.equalsIgnoreCase(queryResult.getExceptionCode())
                            || Api.reLoginErrorCode03.equalsIgnoreCase(queryResult.getExceptionCode())
                            || Api.reLoginErrorCode04.equalsIgnoreCase(queryResult.getExceptionCode())) {
                        presenter.onReLogin(queryResult.getExceptionCode());
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean b) {
                presenter.onRequestError();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                presenter.onRequestFinish();
            }
        });

    }

    /**
     * Loads the customer's saved invoice settings as a list of InvoiceInfo. Failure gives no
     * exception code, so the presenter only knows that the list could not be loaded.
     */
    public static void getInvoiceInfoListAction(String cookieInfo, String customerId, final InvoiceInfoListPresenter presenter) {
        RequestParams getInvoiceInfoListParams = new RequestParams(Api.invoiceInfoListAction);
        getInvoiceInfoListParams.addHeader("cookie", cookieInfo);
        getInvoiceInfoListParams.addBodyParameter("customerId", customerId);
        presenter.onRequestStart();

        x.http().post(getInvoiceInfoListParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                QueryResult<List<InvoiceInfo>> queryResult = new Gson().fromJson(result, new TypeToken<QueryResult<List<InvoiceInfo>>>() {
                }.getType());
                if (queryResult.isSuccess()) {
                    presenter.onInvoiceInfoListRequestSuccess(queryResult.getResult());
                } else {
                    presenter.onInvoiceInfoListRequestFailure();
                    if (Api.reLoginErrorCode.equalsIgnoreCase(queryResult.getExceptionCode())
                            || Api.reLoginErrorCode02.equalsIgnoreCase(queryResult.getExceptionCode())
                            || Api.reLoginErrorCode03.equalsIgnoreCase(queryResult.getExceptionCode())
                            || Api.reLoginErrorCode04.equalsIgnoreCase(queryResult.getExceptionCode())) {
                        presenter.onReLogin(queryResult.getExceptionCode());
                    }
                }

            }

            @Override
            public void onError(Throwable ex, boolean b) {
                presenter.onRequestError();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                presenter.onRequestFinish();
            }
        });

    }

    /**
     * Saves a new invoice setting for the customer: the head, content and the contact's name,
     * phone and address. It sends neither billType nor an amount, only the same fixed
     * billSettingType "0" used by the invoice requests above.
     */
    public static void addInvoiceInfoAction(String cookieInfo, String customerId, String invoiceInfoHead, String invoiceInfoContent, String invoiceInfoContactName, String invoiceInfoContactPhone, String invoiceInfoContactAddress, final AddInvoiceInfoPresenter presenter) {
        RequestParams addInvoiceInfoParams = new RequestParams(Api.addInvoiceInfoAction);
        addInvoiceInfoParams.addHeader("cookie", cookieInfo);
        addInvoiceInfoParams.addBodyParameter("customerId", customerId);
        addInvoiceInfoParams.addBodyParameter("billSettingRise", invoiceInfoHead);
        addInvoiceInfoParams.addBodyParameter("billSettingContent", invoiceInfoContent);
        addInvoiceInfoParams.addBodyParameter("billSettingType", "0");
        addInvoiceInfoParams.addBodyParameter("billSettingReceiveName", invoiceInfoContactName);
        addInvoiceInfoParams.addBodyParameter("billSettingReceivePhone", invoiceInfoContactPhone);
        addInvoiceInfoParams.addBodyParameter("billSettingReceiveAddress", invoiceInfoContactAddress);
        presenter.onRequestStart();

        x.http().post(addInvoiceInfoParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                QueryResult<String> queryResult = new Gson().fromJson(result, new TypeToken<QueryResult<String>>() {
                }.getType());
                if (queryResult.isSuccess()) {
                    presenter.onAddInvoiceInfoSuccess();
                } else {
                    // The failure callback receives the exception code, for example to show why
                    // the server rejected the setting.
                    presenter.onAddInvoiceInfoFailure(queryResult.getExceptionCode());
                    if (Api.reLoginErrorCode.equalsIgnoreCase(queryResult.getExceptionCode())
                            || Api.reLoginErrorCode02.equalsIgnoreCase(queryResult.getExceptionCode())
                            || Api.reLoginErrorCode03.equalsIgnoreCase(queryResult.getExceptionCode())
                            || Api.reLoginErrorCode04.equalsIgnoreCase(queryResult.getExceptionCode())) {
                        presenter.onReLogin(queryResult.getExceptionCode());
                    }
                }

            }

            @Override
            public void onError(Throwable ex, boolean b) {
                presenter.onRequestError();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                presenter.onRequestFinish();
            }
        });

    }

    /**
     * Requests an SMS verification code for a phone number before login. No cookie header is sent.
     * The presenter's start and finish hooks are never called, because this method skips
     * onRequestStart and its onFinished is empty, so any waiting state must be managed by the
     * caller.
     */
    public static void customerGetSmsValidateCodeAction(String phone, final ValidateCodePresenter presenter) {
        RequestParams smsValidateCodeParams = new RequestParams(Api.customerGetSmsValidateCode);
        // addParameter is used instead of addBodyParameter, which leaves it to xUtils to place the
        // value for a POST request.
        smsValidateCodeParams.addParameter("customerPhone", phone);
        x.http().post(smsValidateCodeParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                QueryResult<String> queryResult = new Gson().fromJson(result, new TypeToken<QueryResult<String>>() {
                }.getType());
                if (queryResult.isSuccess()) {
                    presenter.onValidateCodeRequestSuccess();
                } else {
                    // The exception code goes to the presenter so it can explain why no code was
                    // sent; the re-login check still runs afterwards even though no session exists
                    // yet.
                    presenter.onValidateCodeRequestFailure(queryResult.getExceptionCode());
                    if (Api.reLoginErrorCode.equalsIgnoreCase(queryResult.getExceptionCode())
                            || Api.reLoginErrorCode02.equalsIgnoreCase(queryResult.getExceptionCode())
                            || Api.reLoginErrorCode03.equalsIgnoreCase(queryResult.getExceptionCode())
                            || Api.reLoginErrorCode04.equalsIgnoreCase(queryResult.getExceptionCode())) {
                        presenter.onReLogin(queryResult.getExceptionCode());
                    }
                }

            }

            @Override
            public void onError(Throwable ex, boolean b) {
                // Network failures still reach onRequestError, so this is the one presenter hook
                // besides the result callbacks that this request can trigger.
                presenter.onRequestError();

            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
            }
        });

    }

    /**
     * Logs in with a phone number, SMS code and device id, and afterwards gives the presenter the
     * session cookie string that later calls send in their "cookie" header. Unlike the other
     * methods, this one works with the global xUtils DbCookieStore directly.
     */
    public static void customerLoginByCustomerPhoneAndSmsValidateCodeAction(String phoneNum, String smsCode, String deviceId,
                                                                            final LoginPresenter presenter) {
        RequestParams loginParams = new RequestParams(Api.customerLoginByCustomerPhoneAndSmsValidateCode);
        loginParams.addBodyParameter("customerPhone", phoneNum);
        loginParams.addBodyParameter("smsValidateCode", smsCode);
        loginParams.addBodyParameter("loginDeviceId", deviceId);
        // onRequestStart is called before the cookie store is cleared, so the start hook runs even
        // if clearing the store does not complete normally.
        presenter.onRequestStart();
        //每次请求前清空cookie库
        DbCookieStore.INSTANCE.removeAll();
        x.http().post(loginParams, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                // After the response, the shared store holds only cookies set since it was
                // cleared. BaseActivity.parseCookieInfo turns that list into the header string
                // that later calls pass back in as cookieInfo.
                DbCookieStore dbCookieStore = DbCookieStore.INSTANCE;
                List<HttpCookie> httpCookieList = dbCookieStore.getCookies();
                String cookieInfo = BaseActivity.parseCookieInfo(httpCookieList);
                // The cookie string is delivered before the body is parsed and before the success
                // test. The presenter therefore receives it on a rejected login as well, and must
                // decide itself whether to keep it.
                presenter.onCookieCallback(cookieInfo);
                QueryResult<CustomerInfo> queryResult = new Gson().
                        fromJson(result, new TypeToken<QueryResult<CustomerInfo>>() {
                        }.getType());
                if (queryResult.isSuccess()) {

                    // On success the logged-in CustomerInfo is forwarded; on failure the exception
                    // code is forwarded so the UI can tell a wrong code from other errors.
                    presenter.onLoginSuccess(queryResult.getResult());
                } else {
                    presenter.onLoginFailure(queryResult.getExceptionCode());
                    if (Api.reLoginErrorCode.equalsIgnoreCase(queryResult.getExceptionCode())
                            || Api.reLoginErrorCode02.equalsIgnoreCase(queryResult.getExceptionCode())
                            || Api.reLoginErrorCode03.equalsIgnoreCase(queryResult.getExceptionCode())
                            || Api.reLoginErrorCode04.equalsIgnoreCase(queryResult.getExceptionCode())) {
                        presenter.onReLogin(queryResult.getExceptionCode());
                    }
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                presenter.onRequestError();

            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                presenter.onRequestFinish();

            }
        });
    }

    /**
     * Asks whether a newer app version exists. The device type and the current version code are
     * sent; the int is converted with String.valueOf, so 57 is sent as "57".
     */
    public static void checkApplicationUpdate(String cookieInfo, String appType, int versionCode, final CheckUpdatePresenter presenter) {
        RequestParams checkUpdateParams = new RequestParams(Api.checkUpdateUrl);
        checkUpdateParams.addHeader("cookie", cookieInfo);
        checkUpdateParams.addBodyParameter("deviceType", appType);
        checkUpdateParams.addBodyParameter("versionCode", String.valueOf(versionCode));

        presenter.onRequestStart();
        x.http().post(checkUpdateParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                QueryResult<AppVersionInfo> queryResult = new Gson().fromJson(result, new TypeToken<QueryResult<AppVersionInfo>>() {
                }.getType());
                if (queryResult.isSuccess()) {
                    // The server flag doubles as the update answer: success means an
                    // AppVersionInfo is available, and every false reply, including real errors,
                    // goes to noAppUpdate with its code. The presenter must read that code to tell
                    // "no update" from a failure.
                    presenter.hasAppUpdate(queryResult.getResult());

                } else {
                    presenter.noAppUpdate(queryResult.getExceptionCode());
                    if (Api.reLoginErrorCode.equalsIgnoreCase(queryResult.getExceptionCode())
                            || Api.reLoginErrorCode02.equalsIgnoreCase(queryResult.getExceptionCode())
                            || Api.reLoginErrorCode03.equalsIgnoreCase(queryResult.getExceptionCode())
                            || Api.reLoginErrorCode04.equalsIgnoreCase(queryResult.getExceptionCode())) {
                        presenter.onReLogin(queryResult.getExceptionCode());
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                presenter.onRequestError();

            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                presenter.onRequestFinish();
            }
        });

    }

    /**
     * Fetches banner images for the image carousel without a cookie header or any start or finish
     * hook. Only a successful reply produces a callback; a server-side false and a network error
     * both leave the presenter uncalled, so the caller simply keeps whatever it was showing.
     */
    public static void getAdvertisementAction(final AdvertisementPresenter presenter) {
        RequestParams advertisementParams = new RequestParams(Api.advertisementAction);

        x.http().post(advertisementParams, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                // The result is an ArrayList of ImageCycleView.ImageInfo, which is the exact type
                // handed to the carousel's presenter.
                QueryResult<ArrayList<ImageCycleView.ImageInfo>> queryResult = new Gson().fromJson(result, new
                        TypeToken<QueryResult<ArrayList<ImageCycleView.ImageInfo>>>() {
                        }.getType());
                if (queryResult.isSuccess()) {
                    presenter.onAdvertisementRequestSuccess(queryResult.getResult());
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
            }


            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
            }
        });

    }

    /**
     * Counts the customer's unfinished orders, returned as an OtherInfo. There is no start or
     * finish hook and onError is empty. A network failure is therefore silent, while a server-side
     * false still reaches the failure callback and the re-login test.
     */
    public static void checkUncompletedOrderCountInfo(String cookieInfo, String customerId, final UncompletedOrderCountPresenter presenter) {
        RequestParams countRequestParams = new RequestParams(Api.uncompletedOrderCount);
        countRequestParams.addHeader("cookie", cookieInfo);
        countRequestParams.addBodyParameter("customerId", customerId);

        x.http().post(countRequestParams, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {

                QueryResult<OtherInfo> queryResult = new Gson().fromJson(result, new TypeToken<QueryResult<OtherInfo>>() {
                }.getType());
                if (queryResult.isSuccess()) {
                    presenter.onUncompletedOrderCountRequestSuccess(queryResult.getResult());
                } else {
                    presenter.onUncompletedOrderCountRequestFailure();
                    if (Api.reLoginErrorCode.equalsIgnoreCase(queryResult.getExceptionCode())
                            || Api.reLoginErrorCode02.equalsIgnoreCase(queryResult.getExceptionCode())
                            || Api.reLoginErrorCode03.equalsIgnoreCase(queryResult.getExceptionCode())
                            || Api.reLoginErrorCode04.equalsIgnoreCase(queryResult.getExceptionCode())) {
                        presenter.onReLogin(queryResult.getExceptionCode());
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });

    }

    /**
     * Looks up cars around a map point. Only the coordinates of the Baidu LatLng are sent, as raw
     * double values through addParameter, and no cookie header is attached. There is no start or
     * finish hook.
     */
    public static void findServiceCarWithRadius(LatLng latLng, final FindDriversComparedPresenter presenter) {
        RequestParams findServiceCarParams = new RequestParams(Api.findDriversCompared);
        findServiceCarParams.addParameter("latitude", latLng.latitude);
        findServiceCarParams.addParameter("longitude", latLng.longitude);

        x.http().post(findServiceCarParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                QueryResult<List<AroundCarInfo>> queryResult = new Gson().fromJson(result, new TypeToken<QueryResult<List<AroundCarInfo>>>() {
                }.getType());
                if (queryResult.isSuccess()) {
                    // The reply is a list of AroundCarInfo, passed as-is to the presenter.
                    presenter.onFindDriversComparedRequestSuccess(queryResult.getResult());
                } else {
                    presenter.onFindDriversComparedRequestNoResult();
                    if (Api.reLoginErrorCode.equalsIgnoreCase(queryResult.getExceptionCode())
                            || Api.reLoginErrorCode02.equalsIgnoreCase(queryResult.getExceptionCode())
                            || Api.reLoginErrorCode03.equalsIgnoreCase(queryResult.getExceptionCode())
                            || Api.reLoginErrorCode04.equalsIgnoreCase(queryResult.getExceptionCode())) {
                        presenter.onReLogin(queryResult.getExceptionCode());
                    }
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A network error goes to the same NoResult callback as a server-side false, so
                // the presenter sees a failed request and "no cars nearby" in the same way.
                presenter.onFindDriversComparedRequestNoResult();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });

    }

    /**
     * Loads the customer's message-centre entries as a list of MessageCenterInfo. A false flag is
     * reported as NoResult, so an empty inbox and a rejected request look alike to the presenter
     * unless the re-login callback follows.
     */
    public static void getMessageInfoAction(String cookie, String customerId, final MessageCenterPresenter presenter) {
        RequestParams messageInfoParams = new RequestParams(Api.messageCenterAction);
        messageInfoParams.addHeader("cookie", cookie);
        messageInfoParams.addBodyParameter("customerId", customerId);
        presenter.onRequestStart();
        x.http().post(messageInfoParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                QueryResult<List<MessageCenterInfo>> queryResult = new Gson().
                        fromJson(result, new TypeToken<QueryResult<List<MessageCenterInfo>>>() {
                        }.getType());
                if (queryResult.isSuccess()) {
                    presenter.onMessageCenterRequestSuccess(queryResult.getResult());
                } else {
                    presenter.onMessageCenterRequestNoResult();
                    if (Api.reLoginErrorCode.equalsIgnoreCase(queryResult.getExceptionCode())
                            || Api.reLoginErrorCode02.equalsIgnoreCase(queryResult.getExceptionCode())
                            || Api.reLoginErrorCode03.equalsIgnoreCase(queryResult.getExceptionCode())
                            || Api.reLoginErrorCode04.equalsIgnoreCase(queryResult.getExceptionCode())) {
                        presenter.onReLogin(queryResult.getExceptionCode());
                    }
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                presenter.onRequestError();

            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                presenter.onRequestFinish();

            }
        });

    }

    /**
     * Deletes one message by notice id. position is never sent to the server; it is captured by
     * the callback and passed back on success, so the presenter knows which list row to remove.
     * Deleting the item at row 3 ends in onDeleteMessageSuccess(3).
     */
    public static void deleteMessageAction(String cookie, String noticeId, final int position, final DeleteMessagePresenter presenter) {
        RequestParams deleteMessageParams = new RequestParams(Api.deleteMessageAction);
        deleteMessageParams.addHeader("cookie", cookie);
        deleteMessageParams.addBodyParameter("noticeId", noticeId);
        presenter.onRequestStart();
        x.http().post(deleteMessageParams, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                QueryResult<String> queryResult = new Gson().fromJson(result, new TypeToken<QueryResult<String>>() {
                }.getType());
                if (queryResult.isSuccess()) {
                    // Because position was fixed when the call started, a list that changes before
                    // the reply arrives would make this index point at a different row. Callers
                    // that reorder the list should keep this in mind.
                    presenter.onDeleteMessageSuccess(position);
                } else {
                    presenter.onDeleteMessageFailure();
                    if (Api.reLoginErrorCode.equalsIgnoreCase(queryResult.getExceptionCode())
                            || Api.reLoginErrorCode02.equalsIgnoreCase(queryResult.getExceptionCode())
                            || Api.reLoginErrorCode03.equalsIgnoreCase(queryResult.getExceptionCode())
                            || Api.reLoginErrorCode04.equalsIgnoreCase(queryResult.getExceptionCode())) {
                        presenter.onReLogin(queryResult.getExceptionCode());
                    }
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                presenter.onRequestError();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                presenter.onRequestFinish();

            }
        });

    }

    /**
     * Loads one page of wallet records for a wallet account. chargeOut and pageIndex are ints
     * converted with String.valueOf, so 1 and 2 are sent as "1" and "2". The meaning of each
     * chargeOut value is defined by the server, not here.
     */
    public static void getWalletRecordAction(String cookieInfo, int chargeOut, String walletAccountId, int
            pageIndex, final WalletRechargeSpendRecordPresenter presenter) {
        RequestParams walletRecordParams = new RequestParams(Api.walletExpenseRecordAction);
        walletRecordParams.addHeader("cookie", cookieInfo);
        walletRecordParams.addBodyParameter("pageIndex", String.valueOf(pageIndex));
        walletRecordParams.addBodyParameter("chargeOut", String.valueOf(chargeOut));
        walletRecordParams.addBodyParameter("walletAccountId", walletAccountId);
        presenter.onRequestStart();
        x.http().post(walletRecordParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                QueryResult<List<WalletRecordInfo>> queryResult = new Gson().
                        fromJson(result, new TypeToken<QueryResult<List<WalletRecordInfo>>>() {
                        }.getType());
                if (queryResult.isSuccess()) {
                    // The reply is a list of WalletRecordInfo for the requested page; a false flag
                    // reaches the failure callback without a code.
                    presenter.onWalletRechargeSpendRecordRequestSuccess(queryResult.getResult());
                } else {
                    presenter.onWalletRechargeSpendRecordRequestFailure();
                    if (Api.reLoginErrorCode.equalsIgnoreCase(queryResult.getExceptionCode())
                            || Api.reLoginErrorCode02.equalsIgnoreCase(queryResult.getExceptionCode())
                            || Api.reLoginErrorCode03.equalsIgnoreCase(queryResult.getExceptionCode())
                            || Api.reLoginErrorCode04.equalsIgnoreCase(queryResult.getExceptionCode())) {
                        presenter.onReLogin(queryResult.getExceptionCode());
                    }
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                presenter.onRequestError();

            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                presenter.onRequestFinish();

            }
        });

    }

    /**
     * Loads the detail of an unfinished order and returns the xUtils Cancelable, so the caller can
     * stop the request, for example when its screen closes. No start or finish hook is called and
     * network errors are ignored. Only a server reply, good or bad, reaches the presenter.
     */
    public static Callback.Cancelable getUncompletedJourneyDetailAction(String cookieInfo, String orderId,
                                                                        final UnCompleteOrderDetailPresenter presenter) {
        RequestParams unCompletedJourneyParams = new RequestParams(Api.unCompleteOrderDetail);
        unCompletedJourneyParams.addHeader("cookie", cookieInfo);
        unCompletedJourneyParams.addBodyParameter("orderId", orderId);

        // The Cancelable returned by post is handed straight back; calling cancel on it leads to
        // the empty onCancelled and onFinished, so the presenter hears nothing.
        return x.http().post(unCompletedJourneyParams, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                QueryResult<OrderDetailInfo> queryResult = new Gson().
                        fromJson(result, new TypeToken<QueryResult<OrderDetailInfo>>() {
                        }.getType());

                if (queryResult.isSuccess()) {
                    presenter.onUnCompleteOrderDetailRequestSuccess(queryResult.getResult());
                } else {
                    presenter.onUnCompleteOrderDetailRequestFailure();
                    if (Api.reLoginErrorCode.equalsIgnoreCase(queryResult.getExceptionCode())
                            || Api.reLoginErrorCode02.equalsIgnoreCase(queryResult.getExceptionCode())
                            || Api.reLoginErrorCode03.equalsIgnoreCase(queryResult.getExceptionCode())
                            || Api.reLoginErrorCode04.equalsIgnoreCase(queryResult.getExceptionCode())) {
                        presenter.onReLogin(queryResult.getExceptionCode());
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Looks up the driver's position for an order and returns the Cancelable for the caller to
     * stop. Only a successful reply calls the presenter. There is no failure callback and no
     * re-login check, so a rejected or expired session gives no signal here at all.
     */
    public static Callback.Cancelable findDriverPositionByOrderId(String cookieInfo, String orderId, final FindDriverByIdPresenter presenter) {
        RequestParams findDriverByIdParams = new RequestParams(Api.findOneDriverById);
        findDriverByIdParams.addHeader("cookie", cookieInfo);
        findDriverByIdParams.addBodyParameter("orderId", orderId);

        return x.http().post(findDriverByIdParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                QueryResult<DriverPositionInfo> queryResult = new Gson().fromJson(result, new TypeToken<QueryResult<DriverPositionInfo>>() {
                }.getType());
                if (queryResult.isSuccess()) {
                    // The parsed DriverPositionInfo is forwarded unchanged; the presenter decides
                    // how to show it on the map.
                    presenter.onFindDriverSuccess(queryResult.getResult());
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });

    }

    /**
     * Posts a RequestParams that the caller has built in full, including the URL, the cookie
     * header and any paging fields. This method adds nothing to it, so a missing header or field
     * must be added by the caller.
     */
    public static void getUnCompletedOrderAction(RequestParams params, final UnCompletedOrderPresenter presenter) {
        presenter.onRequestStart();
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                QueryResult<List<OrderDetailInfo>> queryResult = new Gson().fromJson(result, new
                        TypeToken<QueryResult<List<OrderDetailInfo>>>() {
                        }.getType());
                if (queryResult.isSuccess()) {
                    // The reply is a list of OrderDetailInfo; a false flag calls the failure
                    // callback without a code before the re-login check.
                    presenter.onUncompletedOrderRequestSuccess(queryResult.getResult());
                } else {
                    presenter.onUncompletedOrderRequestFailure();
                    if (Api.reLoginErrorCode.equalsIgnoreCase(queryResult.getExceptionCode())
                            || Api.reLoginErrorCode02.equalsIgnoreCase(queryResult.getExceptionCode())
                            || Api.reLoginErrorCode03.equalsIgnoreCase(queryResult.getExceptionCode())
                            || Api.reLoginErrorCode04.equalsIgnoreCase(queryResult.getExceptionCode())) {
                        presenter.onReLogin(queryResult.getExceptionCode());
                    }
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                presenter.onRequestError();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                presenter.onRequestFinish();
            }
        });
    }

    /**
     * Updates the customer's profile fields: name, sex, birthday and email, all sent as the
     * caller's strings without any format check here. On success the server's updated CustomerInfo
     * is forwarded, so the presenter can replace its local copy with what the server stored.
     */
    public static void getUpdateCustomerInfoAction(String cookieInfo, String customerId, String userName, String
            userSex, String userEmailAddressStr, String customerBirthday, final UpdateCustomerInfoPresenter presenter) {
        RequestParams updateInfoParams = new RequestParams(Api.updateCustomerInfo);
        updateInfoParams.addHeader("cookie", cookieInfo);
        updateInfoParams.addBodyParameter("customerId", customerId);
        updateInfoParams.addBodyParameter("customerName", userName);
        updateInfoParams.addBodyParameter("customerSex", userSex);
        updateInfoParams.addBodyParameter("customerBirthday", customerBirthday);// 出生日期
        updateInfoParams.addBodyParameter("customerEmail", userEmailAddressStr);
        presenter.onRequestStart();

        x.http().post(updateInfoParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                QueryResult<CustomerInfo> queryResult = new Gson().fromJson(result, new TypeToken<QueryResult<CustomerInfo>>() {
                }.getType());
                if (queryResult.isSuccess()) {
                    presenter.onUpdateCustomerInfoSuccess(queryResult.getResult());
                } else {
                    // The failure callback receives the exception code, so a rejected value can be
                    // reported to the user.
                    presenter.onUpdateCustomerInfoFailure(queryResult.getExceptionCode());
                    if (Api.reLoginErrorCode.equalsIgnoreCase(queryResult.getExceptionCode())
                            || Api.reLoginErrorCode02.equalsIgnoreCase(queryResult.getExceptionCode())
                            || Api.reLoginErrorCode03.equalsIgnoreCase(queryResult.getExceptionCode())
                            || Api.reLoginErrorCode04.equalsIgnoreCase(queryResult.getExceptionCode())) {
                        presenter.onReLogin(queryResult.getExceptionCode());
                    }
                }

            }

            @Override
            public void onError(Throwable ex, boolean b) {
                presenter.onRequestError();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                presenter.onRequestFinish();
            }
        });

    }

    /**
     * Loads the customer's profile as a CustomerInfo. Here onRequestStart runs before the params
     * are built rather than after; building them is synchronous, so the order of the hooks seen by
     * the presenter is the same as in the other methods.
     */
    public static void getCustomerInfoAction(String cookieInfo, String customerId, final CustomerInfoPresenter customerInfoPresenter) {
        customerInfoPresenter.onRequestStart();
        RequestParams customerInfoParams = new RequestParams(Api.customerInfo);
        customerInfoParams.addHeader("cookie", cookieInfo);
        customerInfoParams.addBodyParameter("customerId", customerId);

        x.http().post(customerInfoParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                QueryResult<CustomerInfo> customerQueryResult = new Gson().fromJson(result, new TypeToken<QueryResult<CustomerInfo>>() {
                }.getType());
                if (customerQueryResult.isSuccess()) {
                    customerInfoPresenter.onCustomerInfoRequestSuccess(customerQueryResult.getResult());
                } else {
                    // The failure passes the exception code, and the same code is then tested
                    // against the re-login constants.
                    customerInfoPresenter.onCustomerInfoRequestFailure(customerQueryResult.getExceptionCode());
                    if (Api.reLoginErrorCode.equalsIgnoreCase(customerQueryResult.getExceptionCode())
                            || Api.reLoginErrorCode02.equalsIgnoreCase(customerQueryResult.getExceptionCode())
                            || Api.reLoginErrorCode03.equalsIgnoreCase(customerQueryResult.getExceptionCode())
                            || Api.reLoginErrorCode04.equalsIgnoreCase(customerQueryResult.getExceptionCode())) {
                        customerInfoPresenter.onReLogin(customerQueryResult.getExceptionCode());
                    }
                }

            }

            @Override
            public void onError(Throwable ex, boolean b) {
                customerInfoPresenter.onRequestError();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                customerInfoPresenter.onRequestFinish();
            }
        });

    }

    /**
     * Loads one page of orders waiting for payment. The page size is fixed at fifty, so a customer
     * with more than fifty unpaid orders needs the caller to request further pages with higher
     * indexes.
     */
    public static void getWaitingPayOrderListAction(String cookieInfo, String customerId, String pageIndex, final WaitPayOrderListPresenter presenter) {
        RequestParams waitPayParams = new RequestParams(Api.getWaitPayOrderList);
        waitPayParams.addHeader("cookie", cookieInfo);
        waitPayParams.addBodyParameter("customerId", customerId);
        waitPayParams.addBodyParameter("pageIndex", pageIndex);
        // Fifty is a literal shared by no other method; the journey invoice list above uses three.
        waitPayParams.addBodyParameter("pageSize", "50");
        presenter.onRequestStart();
        x.http().post(waitPayParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                QueryResult<List<OrderDetailInfo>> queryResult = new Gson().
                        fromJson(result, new TypeToken<QueryResult<List<OrderDetailInfo>>>() {
                        }.getType());
                if (queryResult.isSuccess()) {
                    presenter.onWaitPayOrderListRequestSuccess(queryResult.getResult());
                } else {
                    presenter.onWaitPayOrderListRequestFailure();
                    if (Api.reLoginErrorCode.equalsIgnoreCase(queryResult.getExceptionCode())
                            || Api.reLoginErrorCode02.equalsIgnoreCase(queryResult.getExceptionCode())
                            || Api.reLoginErrorCode03.equalsIgnoreCase(queryResult.getExceptionCode())
                            || Api.reLoginErrorCode04.equalsIgnoreCase(queryResult.getExceptionCode())) {
                        presenter.onReLogin(queryResult.getExceptionCode());
                    }
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                presenter.onRequestError();

            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                presenter.onRequestFinish();

            }
        });

    }

    /**
     * Loads the coupons that can be applied to one specific order, as an ArrayList of CouponInfo.
     * Both the order and the customer are sent, so the server can filter the coupons by that
     * order.
     */
    public static void getUsableCouponInfoListByOrderIdAction(String cookieInfo, String customerId, String orderId, final UsableCouponListByOrderIdPresenter presenter) {
        RequestParams getUsableCouponParams = new RequestParams(Api.getUsableCouponListByOrderId);
        getUsableCouponParams.addHeader("cookie", cookieInfo);
        getUsableCouponParams.addBodyParameter("orderId", orderId);
        getUsableCouponParams.addBodyParameter("customerId", customerId);
        presenter.onRequestStart();
        x.http().post(getUsableCouponParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                QueryResult<ArrayList<CouponInfo>> queryResult = new Gson().
                        fromJson(result, new TypeToken<QueryResult<ArrayList<CouponInfo>>>() {
                        }.getType());
                if (queryResult.isSuccess()) {
                    presenter.onUsableCouponByOrderIdRequestSuccess(queryResult.getResult());
                } else {
                    presenter.onUsableCouponByOrderIdRequestFailure();
                    if (Api.reLoginErrorCode.equalsIgnoreCase(queryResult.getExceptionCode())
                            || Api.reLoginErrorCode02.equalsIgnoreCase(queryResult.getExceptionCode())
                            || Api.reLoginErrorCode03.equalsIgnoreCase(queryResult.getExceptionCode())
                            || Api.reLoginErrorCode04.equalsIgnoreCase(queryResult.getExceptionCode())) {
                        presenter.onReLogin(queryResult.getExceptionCode());
                    }
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                presenter.onRequestError();

            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                presenter.onRequestFinish();

            }
        });

    }

    /**
     * Pays an order from the customer's wallet, optionally with a coupon; couponId is forwarded
     * exactly as the caller gives it. Success carries no payload and failure carries the exception
     * code, so the presenter has to refresh the order state itself.
     */
    public static void checkWalletPayEnvironment(String cookieInfo, String customerId, String orderId, String couponId, final WalletPayOrderPresenter presenter) {
        RequestParams walletPayParams = new RequestParams(Api.customerWalletPayOrderAction);
        walletPayParams.addHeader("cookie", cookieInfo);
        walletPayParams.addBodyParameter("orderId", orderId);
        walletPayParams.addBodyParameter("customerId", customerId);
        walletPayParams.addBodyParameter("couponId", couponId);
        presenter.onRequestStart();
        x.http().post(walletPayParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                QueryResult<String> queryResult = new Gson().fromJson(result, new TypeToken<QueryResult<String>>() {
                }.getType());
                if (queryResult.isSuccess()) {
                    presenter.onWalletPayOrderSuccess();
                } else {
                    presenter.onWalletPayOrderFailure(queryResult.getExceptionCode());
                    if (Api.reLoginErrorCode.equalsIgnoreCase(queryResult.getExceptionCode())
                            || Api.reLoginErrorCode02.equalsIgnoreCase(queryResult.getExceptionCode())
                            || Api.reLoginErrorCode03.equalsIgnoreCase(queryResult.getExceptionCode())
                            || Api.reLoginErrorCode04.equalsIgnoreCase(queryResult.getExceptionCode())) {
                        presenter.onReLogin(queryResult.getExceptionCode());
                    }

                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                presenter.onRequestError();

            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                presenter.onRequestFinish();

            }
        });

    }

    /**
     * Requests the WeChat prepay data for an order. The whole GetPreParIdInfo goes to
     * onWeChatPrePaySuccess, because the client payment call needs several of its fields. The
     * failure callback gets no code.
     */
    public static void checkWeChatEnvironment(String cookieInfo, String customerId, String orderId, String couponId, final WeChatPrePayPresenter presenter) {//微信支付
        RequestParams weChatPrePayParams = new RequestParams(Api.PayOrderWebChat);
        weChatPrePayParams.addHeader("cookie", cookieInfo);
        weChatPrePayParams.addBodyParameter("orderId", orderId);
        weChatPrePayParams.addBodyParameter("customerId", customerId);
        weChatPrePayParams.addBodyParameter("couponId", couponId);
        presenter.onRequestStart();
        x.http().post(weChatPrePayParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {

                QueryResult<GetPreParIdInfo> queryResult = new Gson().fromJson(result, new TypeToken<QueryResult<GetPreParIdInfo>>() {
                }.getType());
                if (queryResult.isSuccess()) {
                    presenter.onWeChatPrePaySuccess(queryResult.getResult());
                } else {
                    presenter.onWeChatPrePayFailure();
                    if (Api.reLoginErrorCode.equalsIgnoreCase(queryResult.getExceptionCode())
                            || Api.reLoginErrorCode02.equalsIgnoreCase(queryResult.getExceptionCode())
                            || Api.reLoginErrorCode03.equalsIgnoreCase(queryResult.getExceptionCode())
                            || Api.reLoginErrorCode04.equalsIgnoreCase(queryResult.getExceptionCode())) {
                        presenter.onReLogin(queryResult.getExceptionCode());
                    }
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                presenter.onRequestError();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                presenter.onRequestFinish();

            }
        });

    }

    /**
     * Requests the Alipay order string for an order. Unlike the WeChat method, only the getPayInfo
     * value of the reply is passed on, so the presenter receives a single string ready for the
     * payment SDK.
     */
    public static void checkAliPayEnvironment(String cookieInfo, String customerId, String orderId, String couponId, final AliPrePayPresenter presenter) {//支付宝支付
        RequestParams aliPrePayParams = new RequestParams(Api.customerPrePayOrderAction);
        aliPrePayParams.addHeader("cookie", cookieInfo);
        aliPrePayParams.addBodyParameter("orderId", orderId);
        aliPrePayParams.addBodyParameter("customerId", customerId);
        aliPrePayParams.addBodyParameter("couponId", couponId);
        presenter.onRequestStart();
        x.http().post(aliPrePayParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                QueryResult<GetPreParIdInfo> queryResult = new Gson().fromJson(result, new TypeToken<QueryResult<GetPreParIdInfo>>() {
                }.getType());
                if (queryResult.isSuccess()) {
                    // The success branch reads getPayInfo straight from the result, so a reply
                    // flagged as successful must include a result object.
                    presenter.onAliPrePaySuccess(queryResult.getResult().getPayInfo());
                } else {
                    presenter.onAliPrePayFailure();
                    if (Api.reLoginErrorCode.equalsIgnoreCase(queryResult.getExceptionCode())
                            || Api.reLoginErrorCode02.equalsIgnoreCase(queryResult.getExceptionCode())
                            || Api.reLoginErrorCode03.equalsIgnoreCase(queryResult.getExceptionCode())
                            || Api.reLoginErrorCode04.equalsIgnoreCase(queryResult.getExceptionCode())) {
                        presenter.onReLogin(queryResult.getExceptionCode());
                    }
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                presenter.onRequestError();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                presenter.onRequestFinish();

            }
        });

    }

    /**
     * Reads the current balance of one wallet account and forwards the parsed WalletAccount. On
     * failure the exception code is passed on, so the balance screen can tell a session problem
     * from other errors.
     */
    public static void getCoustomeWalletBalanceAction(final String cookie, String walletAccountId, final WalletBalancePresenter presenter) {
        RequestParams walletBalanceParams = new RequestParams(Api.customerWalletBalanceAction);
        walletBalanceParams.addHeader("cookie", cookie);
        walletBalanceParams.addBodyParameter("walletAccountId", walletAccountId);
        presenter.onRequestStart();
        x.http().post(walletBalanceParams, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {

                QueryResult<WalletAccount> queryResult = new Gson().fromJson(result, new TypeToken<QueryResult<WalletAccount>>() {
                }.getType());
                if (queryResult.isSuccess()) {
                    presenter.onWalletBalanceRequestSuccess(queryResult.getResult());
                } else {
                    presenter.onWalletBalanceRequestFailure(queryResult.getExceptionCode());
                    if (Api.reLoginErrorCode.equalsIgnoreCase(queryResult.getExceptionCode())
                            || Api.reLoginErrorCode02.equalsIgnoreCase(queryResult.getExceptionCode())
                            || Api.reLoginErrorCode03.equalsIgnoreCase(queryResult.getExceptionCode())
                            || Api.reLoginErrorCode04.equalsIgnoreCase(queryResult.getExceptionCode())) {
                        presenter.onReLogin(queryResult.getExceptionCode());
                    }
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                presenter.onRequestError();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                presenter.onRequestFinish();

            }
        });

    }

    /**
     * Starts an Alipay payment that tops up the wallet with totalMoney, sent as
     * networkPaymentAmount exactly as given. It reports through the same AliPrePayPresenter
     * callbacks as order payment, so a presenter used for both must remember which request it
     * started.
     */
    public static void checkWalletAliPayEnvironment(String cookieInfo, String customerId, final String totalMoney, final AliPrePayPresenter presenter) {
        RequestParams aliPrePayParams = new RequestParams(Api.customerPrePayWalletAction);
        aliPrePayParams.addHeader("cookie", cookieInfo);
        aliPrePayParams.addBodyParameter("customerId", customerId);
        aliPrePayParams.addBodyParameter("networkPaymentAmount", totalMoney);
        presenter.onRequestStart();
        x.http().post(aliPrePayParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                QueryResult<GetPreParIdInfo> queryResult = new Gson().fromJson(result, new TypeToken<QueryResult<GetPreParIdInfo>>() {
                }.getType());
                if (queryResult.isSuccess()) {
                    presenter.onAliPrePaySuccess(queryResult.getResult().getPayInfo());
                } else {
                    presenter.onAliPrePayFailure();
                    if (Api.reLoginErrorCode.equalsIgnoreCase(queryResult.getExceptionCode())
                            || Api.reLoginErrorCode02.equalsIgnoreCase(queryResult.getExceptionCode())
                            || Api.reLoginErrorCode03.equalsIgnoreCase(queryResult.getExceptionCode())
                            || Api.reLoginErrorCode04.equalsIgnoreCase(queryResult.getExceptionCode())) {
                        presenter.onReLogin(queryResult.getExceptionCode());
                    }
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                presenter.onRequestError();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                presenter.onRequestFinish();

            }
        });

    }

    /**
     * Starts a WeChat payment that tops up the wallet with totalMoney. It mirrors the Alipay
     * top-up above, but like the order variant it forwards the whole GetPreParIdInfo on success.
     */
    public static void checkWalletWeChatEnvironment(String cookieInfo, String customerId, final String
            totalMoney, final WeChatPrePayPresenter presenter) {//钱包 微信支付
        RequestParams weChatPrePayParams = new RequestParams(Api.PreInsteadPayWalletWebChat);
        weChatPrePayParams.addHeader("cookie", cookieInfo);
        weChatPrePayParams.addBodyParameter("customerId", customerId);
        weChatPrePayParams.addBodyParameter("networkPaymentAmount", totalMoney);
        presenter.onRequestStart();
        x.http().post(weChatPrePayParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {

                QueryResult<GetPreParIdInfo> queryResult = new Gson().fromJson(result, new TypeToken<QueryResult<GetPreParIdInfo>>() {
                }.getType());
                if (queryResult.isSuccess()) {
                    presenter.onWeChatPrePaySuccess(queryResult.getResult());
                } else {
                    presenter.onWeChatPrePayFailure();
                    if (Api.reLoginErrorCode.equalsIgnoreCase(queryResult.getExceptionCode())
                            || Api.reLoginErrorCode02.equalsIgnoreCase(queryResult.getExceptionCode())
                            || Api.reLoginErrorCode03.equalsIgnoreCase(queryResult.getExceptionCode())
                            || Api.reLoginErrorCode04.equalsIgnoreCase(queryResult.getExceptionCode())) {
                        presenter.onReLogin(queryResult.getExceptionCode());
                    }
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                presenter.onRequestError();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                presenter.onRequestFinish();

            }
        });

    }

    /**
     * Loads the car types offered by the service as a list of CarTypeInfo. Only the cookie header
     * is sent and there are no body fields, so the same list comes back for any customer using the
     * same session.
     */
    public static void getServiceCarInfoAction(String cookieInfo, final ServiceCarInfoPresenter presenter) {
        RequestParams serviceCarInfoParams = new RequestParams(Api.getServiceCarInfo);
        serviceCarInfoParams.addHeader("cookie", cookieInfo);
        presenter.onRequestStart();
        x.http().post(serviceCarInfoParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                QueryResult<List<CarTypeInfo>> queryResult = new Gson().fromJson(result, new TypeToken<QueryResult<List<CarTypeInfo>>>() {
                }.getType());
                if (queryResult.isSuccess()) {
                    presenter.onServiceCarInfoRequestSuccess(queryResult.getResult());
                } else {
                    presenter.onServiceCarInfoRequestFailure(queryResult.getExceptionCode());
                    if (Api.reLoginErrorCode.equalsIgnoreCase(queryResult.getExceptionCode())
                            || Api.reLoginErrorCode02.equalsIgnoreCase(queryResult.getExceptionCode())
                            || Api.reLoginErrorCode03.equalsIgnoreCase(queryResult.getExceptionCode())
                            || Api.reLoginErrorCode04.equalsIgnoreCase(queryResult.getExceptionCode())) {
                        presenter.onReLogin(queryResult.getExceptionCode());
                    }
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                presenter.onRequestError();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                presenter.onRequestFinish();
            }
        });
    }

    /**
     * Places a normal ride order from an OrderDetailInfo. Every field is copied from its getter
     * into a named body field; numeric coordinates, distance, duration and cost are converted with
     * String.valueOf. On success the presenter receives the server's new order id together with
     * the same info object that was submitted.
     */
    public static void getSubmitOrderAction(String cookieInfo, final OrderDetailInfo info, final SubmitOrderPresenter presenter) {
        RequestParams submitOrderParams = new RequestParams(Api.submitOrder);
        submitOrderParams.addHeader("cookie", cookieInfo);
        // An empty target address is sent as it is. Otherwise the detail is appended in
        // parentheses, so "Airport" with detail "T2" is sent as "Airport(T2)".
        if (TextUtils.isEmpty(info.getOrderTargetAddress())) {
            submitOrderParams.addBodyParameter("orderTargetAddress", info.getOrderTargetAddress());//目的地详细地址
        } else {
            submitOrderParams.addBodyParameter("orderTargetAddress", info.getOrderTargetAddress() + "(" + info.getOrderTargetAddressDetail() + ")");//目的地详细地址
        }
        submitOrderParams.addBodyParameter("passengerName", info.getPassengerName());
        submitOrderParams.addBodyParameter("passengerPhone", info.getPassengerPhone());
        submitOrderParams.addBodyParameter("passengerMessage", info.getPassengerMessage());
        submitOrderParams.addBodyParameter("walletAccountId", info.getWalletAccountId());
        submitOrderParams.addBodyParameter("orderType", info.getOrderType());
        submitOrderParams.addBodyParameter("customerId", info.getCustomerId());
        submitOrderParams.addBodyParameter("couponId", info.getCouponId());
        submitOrderParams.addBodyParameter("orderBeginAddressLatitude", String.valueOf(info.getOrderBeginAddressLatitude()));
        submitOrderParams.addBodyParameter("orderBeginAddressLongitude", String.valueOf(info.getOrderBeginAddressLongitude()));
        // The begin address has no empty check and always takes the "address(detail)" form, so
        // "Station" with detail "Exit B" becomes "Station(Exit B)".
        submitOrderParams.addBodyParameter("orderBeginAddress", info.getOrderBeginAddress() + "(" + info.getOrderBeginAddressDetail() + ")");
        submitOrderParams.addBodyParameter("orderTargetAddressLatitude", String.valueOf(info.getOrderTargetAddressLatitude()));
        submitOrderParams.addBodyParameter("orderTargetAddressLongitude", String.valueOf(info.getOrderTargetAddressLongitude()));
        submitOrderParams.addBodyParameter("orderCarTypeId", info.getOrderCarTypeId());
        submitOrderParams.addBodyParameter("orderCarTypeName", info.getOrderCarTypeName());
        submitOrderParams.addBodyParameter("expectDistance", String.valueOf(info.getExpectDistance()));
        submitOrderParams.addBodyParameter("expectDurationTime", String.valueOf(info.getExpectDurationTime()));
        submitOrderParams.addBodyParameter("expectCost", String.valueOf(info.getExpectCost()));
        submitOrderParams.addBodyParameter("flightNumber", info.getFlightNumber());
        submitOrderParams.addBodyParameter("useCarTime", info.getUseCarTime());

        presenter.onRequestStart();
        x.http().post(submitOrderParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                QueryResult<OrderDetailInfo> queryResult = new Gson().fromJson(result, new TypeToken<QueryResult<OrderDetailInfo>>() {
                }.getType());
                if (queryResult.isSuccess()) {
                    // Only getOrderId is read from the returned order, which requires the
                    // successful reply to contain a result object. The original info is passed
                    // back unchanged for the next screen.
                    presenter.onSubmitOrderSuccess(queryResult.getResult().getOrderId(), info);
                } else {
                    presenter.onSubmitOrderFailure(queryResult.getExceptionCode());
                    if (Api.reLoginErrorCode.equalsIgnoreCase(queryResult.getExceptionCode())
                            || Api.reLoginErrorCode02.equalsIgnoreCase(queryResult.getExceptionCode())
                            || Api.reLoginErrorCode03.equalsIgnoreCase(queryResult.getExceptionCode())
                            || Api.reLoginErrorCode04.equalsIgnoreCase(queryResult.getExceptionCode())) {
                        presenter.onReLogin(queryResult.getExceptionCode());
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                presenter.onRequestError();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                presenter.onRequestFinish();

            }
        });

    }

    /**
     * Publishes a car-pool order. It copies the same OrderDetailInfo fields as
     * getSubmitOrderAction, but under the car-pool field names origin and destination, and appends
     * the departure window, seat count, thank-you fee, message and car-pool cost estimate. All of
     * these extra values are forwarded as the caller's strings without checks.
     */
    public static void carPoolPubLishOrder(String cookieInfo, final OrderDetailInfo info, final PublishCarPoolOrderPresenter
            presenter, String earliestDepartureTime, String latestDepartureTime, String canCarpool, String
                                                   passengersNumber, String gratitudeCost, String passengerMessage) {
        RequestParams submitOrderParams = new RequestParams(Api.carPoolPublishOrder);
        submitOrderParams.addHeader("cookie", cookieInfo);
        // Same rule as the normal order: an empty destination is sent as it is, otherwise the
        // detail is appended in parentheses, e.g. "Mall(Gate 4)".
        if (TextUtils.isEmpty(info.getOrderTargetAddress())) {
            submitOrderParams.addBodyParameter("destination", info.getOrderTargetAddress());//目的地详细地址
        } else {
            submitOrderParams.addBodyParameter("destination", info.getOrderTargetAddress() + "(" + info.getOrderTargetAddressDetail() + ")");//目的地详细地址
        }
        submitOrderParams.addBodyParameter("passengerName", info.getPassengerName());
        submitOrderParams.addBodyParameter("passengerPhone", info.getPassengerPhone());
        submitOrderParams.addBodyParameter("passengerMessage", info.getPassengerMessage());
        submitOrderParams.addBodyParameter("walletAccountId", info.getWalletAccountId());
        submitOrderParams.addBodyParameter("orderType", info.getOrderType());
        submitOrderParams.addBodyParameter("customerId", info.getCustomerId());
        submitOrderParams.addBodyParameter("couponId", info.getCouponId());
        submitOrderParams.addBodyParameter("originLatitude", String.valueOf(info.getOrderBeginAddressLatitude()));
        submitOrderParams.addBodyParameter("originLongitude", String.valueOf(info.getOrderBeginAddressLongitude()));
        submitOrderParams.addBodyParameter("origin", info.getOrderBeginAddress() + "(" + info.getOrderBeginAddressDetail() + ")");
        submitOrderParams.addBodyParameter("destinationLatitude", String.valueOf(info.getOrderTargetAddressLatitude()));
        submitOrderParams.addBodyParameter("destinationLongitude", String.valueOf(info.getOrderTargetAddressLongitude()));
        submitOrderParams.addBodyParameter("orderCarTypeId", info.getOrderCarTypeId());
        submitOrderParams.addBodyParameter("orderCarTypeName", info.getOrderCarTypeName());
        submitOrderParams.addBodyParameter("expectDistance", String.valueOf(info.getExpectDistance()));
        submitOrderParams.addBodyParameter("expectDurationTime", String.valueOf(info.getExpectDurationTime()));
        submitOrderParams.addBodyParameter("expectCost", String.valueOf(info.getExpectCost()));
        submitOrderParams.addBodyParameter("flightNumber", info.getFlightNumber());
        submitOrderParams.addBodyParameter("useCarTime", info.getUseCarTime());
        submitOrderParams.addBodyParameter("earliestDepartureTime", earliestDepartureTime);
        submitOrderParams.addBodyParameter("latestDepartureTime", latestDepartureTime);
        submitOrderParams.addBodyParameter("canCarpool", canCarpool);
        submitOrderParams.addBodyParameter("passengersNumber", passengersNumber);
        submitOrderParams.addBodyParameter("gratitudeCost", gratitudeCost);
        submitOrderParams.addBodyParameter("passengerMessage", passengerMessage);
        submitOrderParams.addBodyParameter("carpoolingExpectCost",String.valueOf(info.getCarpoolingExpectCost()));

        // The params and, below, the raw response are written to the verbose log under the tag
        // "carPoolParams", which helps when comparing the fields that were sent with the server's
        // reply.
        Log.v("carPoolParams", submitOrderParams.toString());

        presenter.onRequestStart();
        x.http().post(submitOrderParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.v("carPoolParams", result);
                // The result is parsed as Object, so Gson picks the Java type from the JSON
                // itself. A JSON string stays a String, but a number such as 42 becomes a Double
                // and its toString gives "42.0".
                QueryResult<Object> queryResult = new Gson().fromJson(result, new TypeToken<QueryResult<Object>>() {
                }.getType());
                if (queryResult.isSuccess()) {
                    // The second argument is always true in this branch, since the branch is only
                    // entered when isSuccess returned true. Calling toString on the result
                    // requires the successful reply to contain a result.
                    presenter.onPublishCarPoolOrderSuccess(queryResult.getResult().toString(), queryResult.isSuccess());
                } else {
                    presenter.onPublishCarPoolOrderFailure(queryResult.getExceptionCode());
                    if (Api.reLoginErrorCode.equalsIgnoreCase(queryResult.getExceptionCode())
                            || Api.reLoginErrorCode02.equalsIgnoreCase(queryResult.getExceptionCode())
                            || Api.reLoginErrorCode03.equalsIgnoreCase(queryResult.getExceptionCode())
                            || Api.reLoginErrorCode04.equalsIgnoreCase(queryResult.getExceptionCode())) {
                        presenter.onReLogin(queryResult.getExceptionCode());
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                presenter.onRequestError();
                // The exception text is logged after the presenter is told, so the log entry does
                // not delay the error callback.
                Log.v("carPoolParams",ex.toString());
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                presenter.onRequestFinish();

            }
        });

    }

    /**
     * Asks for the estimated cost of a normal ride. The four coordinates arrive as ints and are
     * sent as decimal strings, e.g. 12 becomes "12". The reply is an OrderDetailInfo whose fields
     * carry the estimate, which the presenter reads.
     */
    public static void getExpectCostAction(String cookieInfo, int orderBeginAddressLatitude, int orderBeginAddressLongitude,
                                           int orderTargetAddressLatitude, int orderTargetAddressLongitude, String orderType,
                                           String chooseCarTypeId, final ExpectCostPresenter presenter) {
        RequestParams expectCostParams = new RequestParams(Api.getExpectCost);
        expectCostParams.addHeader("cookie", cookieInfo);
        expectCostParams.addBodyParameter("orderBeginAddressLatitude", String.valueOf(orderBeginAddressLatitude));
        expectCostParams.addBodyParameter("orderBeginAddressLongitude", String.valueOf(orderBeginAddressLongitude));
        expectCostParams.addBodyParameter("orderTargetAddressLatitude", String.valueOf(orderTargetAddressLatitude));
        expectCostParams.addBodyParameter("orderTargetAddressLongitude", String.valueOf(orderTargetAddressLongitude));
        expectCostParams.addBodyParameter("orderType", orderType);
        expectCostParams.addBodyParameter("orderCarTypeId", chooseCarTypeId);
        presenter.onRequestStart();
        x.http().post(expectCostParams, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                QueryResult<OrderDetailInfo> queryResult = new Gson().
                        fromJson(result, new TypeToken<QueryResult<OrderDetailInfo>>() {
                        }.getType());
                if (queryResult.isSuccess()) {
                    presenter.onExpectCostRequestSuccess(queryResult.getResult());
                } else {
                    presenter.onExpectCostRequestFailure();
                    if (Api.reLoginErrorCode.equalsIgnoreCase(queryResult.getExceptionCode())
                            || Api.reLoginErrorCode02.equalsIgnoreCase(queryResult.getExceptionCode())
                            || Api.reLoginErrorCode03.equalsIgnoreCase(queryResult.getExceptionCode())
                            || Api.reLoginErrorCode04.equalsIgnoreCase(queryResult.getExceptionCode())) {
                        presenter.onReLogin(queryResult.getExceptionCode());
                    }
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                presenter.onRequestError();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                presenter.onRequestFinish();
            }
        });
    }

    /**
     * Asks for the car-pool cost estimate using the car-pool field names origin and destination.
     * It reports to the same ExpectCostPresenter callbacks as the normal estimate, so a presenter
     * that requests both must track which reply it is waiting for.
     */
    public static void getCarPoolExpectCostAction(String cookieInfo, int orderBeginAddressLatitude, int orderBeginAddressLongitude,
                                           int orderTargetAddressLatitude, int orderTargetAddressLongitude, String orderType,
                                           Boolean canCarpool, final ExpectCostPresenter presenter) {
        RequestParams expectCostParams = new RequestParams(Api.getCarPoolExpectCost);
        expectCostParams.addHeader("cookie", cookieInfo);
        expectCostParams.addBodyParameter("originLatitude", String.valueOf(orderBeginAddressLatitude));
        expectCostParams.addBodyParameter("originLongitude", String.valueOf(orderBeginAddressLongitude));
        expectCostParams.addBodyParameter("destinationLatitude", String.valueOf(orderTargetAddressLatitude));
        expectCostParams.addBodyParameter("destinationLongitude", String.valueOf(orderTargetAddressLongitude));
        expectCostParams.addBodyParameter("orderType", orderType);
        // The boolean is turned into a flag string in reverse: true is sent as "0" and false as
        // "1". Code that builds canCarpool elsewhere must follow the same mapping for both sides
        // to agree.
        expectCostParams.addBodyParameter("canCarpool", canCarpool?"0":"1");
        presenter.onRequestStart();
        // The request and the response are both logged under "expectjson" at verbose level, so the
        // exact fields sent for an estimate can be checked in the log.
        Log.v("expectjson",expectCostParams.toString());
        x.http().post(expectCostParams, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                Log.v("expectjson",result);
                QueryResult<OrderDetailInfo> queryResult = new Gson().
                        fromJson(result, new TypeToken<QueryResult<OrderDetailInfo>>() {
                        }.getType());
                if (queryResult.isSuccess()) {
                    presenter.onExpectCostRequestSuccess(queryResult.getResult());
                } else {
                    presenter.onExpectCostRequestFailure();
                    if (Api.reLoginErrorCode.equalsIgnoreCase(queryResult.getExceptionCode())
                            || Api.reLoginErrorCode02.equalsIgnoreCase(queryResult.getExceptionCode())
                            || Api.reLoginErrorCode03.equalsIgnoreCase(queryResult.getExceptionCode())
                            || Api.reLoginErrorCode04.equalsIgnoreCase(queryResult.getExceptionCode())) {
                        presenter.onReLogin(queryResult.getExceptionCode());
                    }
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                presenter.onRequestError();
                Log.v("expectjson",ex.toString());
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                presenter.onRequestFinish();
            }
        });
    }

    /**
     * Loads the coupons usable for a given price. The float is sent with String.valueOf, so 25.5f
     * becomes "25.5" and 30f becomes "30.0", which the server has to accept as the realCost value.
     */
    public static void getUsableCouponInfoListAction(String cookieInfo, String customerId, final float totalPrice, final UsableCouponListPresenter presenter) {
        RequestParams couponListParams = new RequestParams(Api.getUsableCouponList);
        couponListParams.addHeader("cookie", cookieInfo);
        couponListParams.addBodyParameter("customerId", customerId);
        couponListParams.addBodyParameter("realCost", String.valueOf(totalPrice));
        presenter.onRequestStart();
        x.http().post(couponListParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                QueryResult<ArrayList<CouponInfo>> queryResult = new Gson().
                        fromJson(result, new TypeToken<QueryResult<ArrayList<CouponInfo>>>() {
                        }.getType());
                if (queryResult.isSuccess()) {
                    // Coupons arrive as an ArrayList of CouponInfo; a false flag calls the failure
                    // callback without a code.
                    presenter.onUsableCouponRequestSuccess(queryResult.getResult());
                } else {
                    presenter.onUsableCouponRequestFailure();
                    if (Api.reLoginErrorCode.equalsIgnoreCase(queryResult.getExceptionCode())
                            || Api.reLoginErrorCode02.equalsIgnoreCase(queryResult.getExceptionCode())
                            || Api.reLoginErrorCode03.equalsIgnoreCase(queryResult.getExceptionCode())
                            || Api.reLoginErrorCode04.equalsIgnoreCase(queryResult.getExceptionCode())) {
                        presenter.onReLogin(queryResult.getExceptionCode());
                    }
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                presenter.onRequestError();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                presenter.onRequestFinish();

            }
        });

    }

    /**
     * Asks the server to dispatch an order again. There is no start or finish hook, and both
     * server failures and network errors are ignored. Only a successful reply reaches the
     * presenter, which then gets the refreshed OrderDetailInfo.
     */
    public static void getResendOrderAction(String cookieInfo, String orderId, final DispatchOrderPresenter presenter) {
        RequestParams dispatchOrderParams = new RequestParams(Api.dispatchOrder);
        dispatchOrderParams.addHeader("cookie", cookieInfo);
        dispatchOrderParams.addBodyParameter("orderId", orderId);
        x.http().post(dispatchOrderParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                QueryResult<OrderDetailInfo> queryResult = new Gson().fromJson(result, new TypeToken<QueryResult<OrderDetailInfo>>() {
                }.getType());
                if (queryResult.isSuccess()) {
                    presenter.onDispatchOrderSuccess(queryResult.getResult());
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
            }
        });

    }

    /**
     * Loads one page of finished orders as a list of OrderDetailInfo. On failure the exception
     * code is passed on, so the history screen can report why the page could not be loaded.
     */
    public static void getFinishOrderListAction(String cookieInfo, String customerId, String pageIndex, final HistoryOrderPresenter presenter) {
        RequestParams historyOrderParams = new RequestParams(Api.finishOrder);
        historyOrderParams.addHeader("cookie", cookieInfo);
        historyOrderParams.addBodyParameter("pageIndex", pageIndex);
        historyOrderParams.addBodyParameter("customerId", customerId);
        presenter.onRequestStart();
        x.http().post(historyOrderParams, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                QueryResult<List<OrderDetailInfo>> queryResult = new Gson().
                        fromJson(result, new TypeToken<QueryResult<List<OrderDetailInfo>>>() {
                        }.getType());
                if (queryResult.isSuccess()) {
                    presenter.onHistoryOrderRequestSuccess(queryResult.getResult());
                } else {
                    presenter.onHistoryOrderRequestFailure(queryResult.getExceptionCode());
                    if (Api.reLoginErrorCode.equalsIgnoreCase(queryResult.getExceptionCode())
                            || Api.reLoginErrorCode02.equalsIgnoreCase(queryResult.getExceptionCode())
                            || Api.reLoginErrorCode03.equalsIgnoreCase(queryResult.getExceptionCode())
                            || Api.reLoginErrorCode04.equalsIgnoreCase(queryResult.getExceptionCode())) {
                        presenter.onReLogin(queryResult.getExceptionCode());
                    }
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                presenter.onRequestError();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                presenter.onRequestFinish();

            }
        });

    }

/**
 * Loads one page of coupons the customer can still use. The fields are added with addParameter
 * instead of addBodyParameter. The reply uses the same CouponListPresenter callbacks as the
 * "cannot use" list below.
 */
public static void getCanUseCouponListAction(String cookieInfo, String customerId, String pageIndex, final CouponListPresenter presenter) {
    RequestParams couponListParams = new RequestParams(Api.getCanUseCouponList);
    couponListParams.addHeader("cookie", cookieInfo);
    couponListParams.addParameter("customerId", customerId);
    couponListParams.addParameter("pageIndex", pageIndex);
    presenter.onRequestStart();
    x.http().post(couponListParams, new Callback.CommonCallback<String>() {
        @Override
        public void onSuccess(String result) {
            QueryResult<List<CouponInfo>> queryResult = new Gson().fromJson(result, new TypeToken<QueryResult<List<CouponInfo>>>() {
            }.getType());
            if (queryResult.isSuccess()) {
                // Because both coupon lists report to onCouponListRequestSuccess, the presenter
                // must know which list it asked for before it decides where to show the result.
                presenter.onCouponListRequestSuccess(queryResult.getResult());
            } else {
                presenter.onCouponListRequestFailure();
                if (Api.reLoginErrorCode.equalsIgnoreCase(queryResult.getExceptionCode())
                        || Api.reLoginErrorCode02.equalsIgnoreCase(queryResult.getExceptionCode())
                        || Api.reLoginErrorCode03.equalsIgnoreCase(queryResult.getExceptionCode())
                        || Api.reLoginErrorCode04.equalsIgnoreCase(queryResult.getExceptionCode())) {
                    presenter.onReLogin(queryResult.getExceptionCode());
                }
            }

        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            presenter.onRequestError();
        }

        @Override
        public void onCancelled(CancelledException cex) {

        }

        @Override
        public void onFinished() {
            presenter.onRequestFinish();

        }
    });

}

    /**
     * Loads one page of coupons that can no longer be used, such as expired or spent ones. Apart
     * from the endpoint, it matches getCanUseCouponListAction, including the callbacks.
     */
    public static void getNotCanUseCouponListAction(String cookieInfo, String customerId, String pageIndex, final CouponListPresenter presenter) {
        RequestParams couponListParams = new RequestParams(Api.getNotCanUseCouponList);
        couponListParams.addHeader("cookie", cookieInfo);
        couponListParams.addParameter("customerId", customerId);
        couponListParams.addParameter("pageIndex", pageIndex);
        presenter.onRequestStart();
        x.http().post(couponListParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                QueryResult<List<CouponInfo>> queryResult = new Gson().fromJson(result, new TypeToken<QueryResult<List<CouponInfo>>>() {
                }.getType());
                if (queryResult.isSuccess()) {
                    presenter.onCouponListRequestSuccess(queryResult.getResult());
                } else {
                    presenter.onCouponListRequestFailure();
                    if (Api.reLoginErrorCode.equalsIgnoreCase(queryResult.getExceptionCode())
                            || Api.reLoginErrorCode02.equalsIgnoreCase(queryResult.getExceptionCode())
                            || Api.reLoginErrorCode03.equalsIgnoreCase(queryResult.getExceptionCode())
                            || Api.reLoginErrorCode04.equalsIgnoreCase(queryResult.getExceptionCode())) {
                        presenter.onReLogin(queryResult.getExceptionCode());
                    }
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                presenter.onRequestError();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                presenter.onRequestFinish();

            }
        });

    }

    /**
     * Loads the detail of an order waiting for payment and reports through the same
     * HistoryOrderDetailPresenter callbacks as getOrderDetailAction.
     */
    public static void getWaitPayOrderDetailAction(String cookieInfo, String orderId, final HistoryOrderDetailPresenter presenter) {
        RequestParams payOrderDetailParams = new RequestParams(Api.getWaitPayOrderDetail);
        payOrderDetailParams.addHeader("cookie", cookieInfo);
        payOrderDetailParams.addBodyParameter("orderId", orderId);
        presenter.onRequestStart();
        x.http().post(payOrderDetailParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                QueryResult<OrderDetailInfo> queryResult = new Gson().fromJson(result, new TypeToken<QueryResult<OrderDetailInfo>>() {
                }.getType());
                if (queryResult.isSuccess()) {
                    presenter.onHistoryOrderDetailRequestSuccess(queryResult.getResult());
                } else {
                    // The failure callback gets the exception code before the re-login test, just
                    // as in the history detail call.
                    presenter.onHistoryOrderDetailRequestFailure(queryResult.getExceptionCode());

                    if (Api.reLoginErrorCode.equalsIgnoreCase(queryResult.getExceptionCode())
                            || Api.reLoginErrorCode02.equalsIgnoreCase(queryResult.getExceptionCode())
                            || Api.reLoginErrorCode03.equalsIgnoreCase(queryResult.getExceptionCode())
                            || Api.reLoginErrorCode04.equalsIgnoreCase(queryResult.getExceptionCode())) {
                        presenter.onReLogin(queryResult.getExceptionCode());
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                presenter.onRequestError();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                presenter.onRequestFinish();

            }
        });

    }

    /**
     * Loads the customer's wallet accounts as an ArrayList of WalletAccount, one of which can
     * later be sent as walletAccountId when placing an order. The request, the reply and any error
     * text are logged under "walletJson".
     */
    public static void getBusinessAccountAction(String cookieInfo, String customerId, final WalletAccountPresenter presenter) {
        RequestParams walletRequestParams = new RequestParams(Api.walletAccountList);
        walletRequestParams.addHeader("cookie", cookieInfo);
        walletRequestParams.addBodyParameter("customerId", customerId);
        Log.v("walletJson", walletRequestParams.toString());
        presenter.onRequestStart();
        x.http().post(walletRequestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.v("walletJson", result);
                QueryResult<ArrayList<WalletAccount>> queryResult = new Gson().
                        fromJson(result, new TypeToken<QueryResult<ArrayList<WalletAccount>>>() {
                        }.getType());
                if (queryResult.isSuccess()) {
                    presenter.onWalletAccountRequestSuccess(queryResult.getResult());
                } else {
                    presenter.onWalletAccountRequestFailure();
                    if (Api.reLoginErrorCode.equalsIgnoreCase(queryResult.getExceptionCode())
                            || Api.reLoginErrorCode02.equalsIgnoreCase(queryResult.getExceptionCode())
                            || Api.reLoginErrorCode03.equalsIgnoreCase(queryResult.getExceptionCode())
                            || Api.reLoginErrorCode04.equalsIgnoreCase(queryResult.getExceptionCode())) {
                        presenter.onReLogin(queryResult.getExceptionCode());
                    }
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                presenter.onRequestError();
                Log.v("walletJson",ex.toString());
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                presenter.onRequestFinish();

            }
        });

    }

    /**
     * Loads the customer's unfinished car-pool orders as an ArrayList of HitchhikeOrder. On
     * failure this and the later car-pool calls pass the server's exception message, not its code,
     * to onPublishCarPoolOrderFailure. The re-login test still uses the code.
     */
    public static void getUnCommeleteCarPoolOrder(String cookieInfo, String customerId, final PublishCarPoolOrderPresenter presenter) {
        RequestParams Params = new RequestParams(Api.unCommeleteCarPoolOrder);
        Params.addHeader("cookie", cookieInfo);
        Params.addBodyParameter("customerId", customerId);

        presenter.onRequestStart();
        Log.v("unCommeleteCarPoolOrder",Params.toString());
        x.http().post(Params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                QueryResult<ArrayList<HitchhikeOrder>> queryResult = new Gson().
                        fromJson(result, new TypeToken<QueryResult<ArrayList<HitchhikeOrder>>>() {
                        }.getType());
                if (queryResult.isSuccess()) {
                    presenter.getUnCommeleteCarPoolOrderSuccess(queryResult.getResult());
                } else {
                    // The message is the text to show the user, while getExceptionCode below is
                    // only used to detect a lost session.
                    presenter.onPublishCarPoolOrderFailure(queryResult.getExceptionMessage());
                    if (Api.reLoginErrorCode.equalsIgnoreCase(queryResult.getExceptionCode())
                            || Api.reLoginErrorCode02.equalsIgnoreCase(queryResult.getExceptionCode())
                            || Api.reLoginErrorCode03.equalsIgnoreCase(queryResult.getExceptionCode())
                            || Api.reLoginErrorCode04.equalsIgnoreCase(queryResult.getExceptionCode())) {
                        presenter.onReLogin(queryResult.getExceptionCode());
                    }
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                presenter.onRequestError();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                presenter.onRequestFinish();

            }
        });

    }

    /**
     * Reports that the passenger has boarded a car-pool ride, sending the order id and the
     * boarding place with its latitude and longitude as strings. Only the success flag of the
     * reply is used; the result payload is never read.
     */
    public static void getBoardedCar(String cookieInfo, String customerId, String hitchhikeOrderId, String boardingLocationLatitude,
                                     String boardingLocationLongitude, String boardingLocation, final PublishCarPoolOrderPresenter presenter) {
        RequestParams Params = new RequestParams(Api.carPoolBoarded);
        Params.addHeader("cookie", cookieInfo);
        Params.addBodyParameter("customerId", customerId);
        Params.addBodyParameter("hitchhikeOrderId", hitchhikeOrderId);
        Params.addBodyParameter("boardingLocationLatitude", boardingLocationLatitude);
        Params.addBodyParameter("boardingLocationLongitude", boardingLocationLongitude);
        Params.addBodyParameter("boardingLocation", boardingLocation);

        presenter.onRequestStart();
        Log.v("onBoardedCar",Params.toString());
        x.http().post(Params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.v("onBoardedCar",result);
                QueryResult<Boolean> queryResult = new Gson().
                        fromJson(result, new TypeToken<QueryResult<String>>() {
                        }.getType());
                if (queryResult.isSuccess()) {
                    // The argument is always true in this branch because the branch requires
                    // isSuccess to be true.
                    presenter.carPoolBoarded(queryResult.isSuccess());
                } else {
                    presenter.onPublishCarPoolOrderFailure(queryResult.getExceptionMessage());
                    if (Api.reLoginErrorCode.equalsIgnoreCase(queryResult.getExceptionCode())
                            || Api.reLoginErrorCode02.equalsIgnoreCase(queryResult.getExceptionCode())
                            || Api.reLoginErrorCode03.equalsIgnoreCase(queryResult.getExceptionCode())
                            || Api.reLoginErrorCode04.equalsIgnoreCase(queryResult.getExceptionCode())) {
                        presenter.onReLogin(queryResult.getExceptionCode());
                    }
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                presenter.onRequestError();
                Log.v("onBoardedCar",ex.toString());
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                presenter.onRequestFinish();

            }
        });

    }

    /**
     * Reports that the passenger has arrived, with the alighting place and its coordinates passed
     * as the caller's strings. It mirrors getBoardedCar, but parses the reply as a Boolean result
     * and reports through carPoolArriveDestination.
     */
    public static void getArriveDestination(String cookieInfo, String customerId, String hitchhikeOrderId,
                                            String alightingLocationLatitude, String alightingLocationLongitude,
                                            String alightingLocation, final PublishCarPoolOrderPresenter presenter) {
        RequestParams params = new RequestParams(Api.carPoolArriveDestination);
        params.addHeader("cookie", cookieInfo);
        params.addBodyParameter("customerId", customerId);
        params.addBodyParameter("hitchhikeOrderId", hitchhikeOrderId);
        params.addBodyParameter("alightingLocationLatitude", alightingLocationLatitude);
        params.addBodyParameter("alightingLocationLongitude", alightingLocationLongitude);
        params.addBodyParameter("alightingLocation", alightingLocation);
        Log.v("onArriveDestination",params.toString());
        presenter.onRequestStart();
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.v("onArriveDestination",result);
                QueryResult<Boolean> queryResult = new Gson().
                        fromJson(result, new TypeToken<QueryResult<Boolean>>() {
                        }.getType());
                if (queryResult.isSuccess()) {
                    // As with boarding, the value passed to the presenter is the success flag,
                    // which is true in this branch, not the Boolean result field.
                    presenter.carPoolArriveDestination(queryResult.isSuccess());
                } else {
                    presenter.onPublishCarPoolOrderFailure(queryResult.getExceptionMessage());
                    if (Api.reLoginErrorCode.equalsIgnoreCase(queryResult.getExceptionCode())
                            || Api.reLoginErrorCode02.equalsIgnoreCase(queryResult.getExceptionCode())
                            || Api.reLoginErrorCode03.equalsIgnoreCase(queryResult.getExceptionCode())
                            || Api.reLoginErrorCode04.equalsIgnoreCase(queryResult.getExceptionCode())) {
                        presenter.onReLogin(queryResult.getExceptionCode());
                    }
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                presenter.onRequestError();
                Log.v("onArriveDestination",ex.toString());
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                presenter.onRequestFinish();

            }
        });

    }

    /**
     * Cancels a car-pool order with a reason string, identified by both customer and order id. The
     * result payload is ignored. Success calls cancelCarPoolOrderSuc with true, and failures pass
     * the server message.
     */
    public static void getCancelCarPoolOrder(String cookieInfo, String customerId, String hitchhikeOrderId, String cancelReason, final PublishCarPoolOrderPresenter presenter) {
        RequestParams params = new RequestParams(Api.cancelCarPoolOrder);
        params.addHeader("cookie", cookieInfo);
        params.addBodyParameter("customerId", customerId);
        params.addBodyParameter("hitchhikeOrderId", hitchhikeOrderId);
        params.addBodyParameter("cancelReason", cancelReason);

        presenter.onRequestStart();
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.v("cancelCarOrder",result);

                QueryResult<Boolean> queryResult = new Gson().
                        fromJson(result, new TypeToken<QueryResult<Boolean>>() {
                        }.getType());
                if (queryResult.isSuccess()) {
                    presenter.cancelCarPoolOrderSuc(queryResult.isSuccess());
                } else {
                    presenter.onPublishCarPoolOrderFailure(queryResult.getExceptionMessage());
                    if (Api.reLoginErrorCode.equalsIgnoreCase(queryResult.getExceptionCode())
                            || Api.reLoginErrorCode02.equalsIgnoreCase(queryResult.getExceptionCode())
                            || Api.reLoginErrorCode03.equalsIgnoreCase(queryResult.getExceptionCode())
                            || Api.reLoginErrorCode04.equalsIgnoreCase(queryResult.getExceptionCode())) {
                        presenter.onReLogin(queryResult.getExceptionCode());
                    }
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                presenter.onRequestError();
                Log.v("cancelCarOrder",ex.toString());
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                presenter.onRequestFinish();
            }
        });
    }

    /**
     * Adds a thank-you fee to a car-pool order. Unlike the other car-pool calls, only the order id
     * and the fee are sent, without a customer id, so the server identifies the customer from the
     * cookie session alone.
     */
    public static void getAddThankFreeCarPoolOrder(String cookieInfo, String hitchhikeOrderId, String gratitudeCost, final PublishCarPoolOrderPresenter presenter) {
        RequestParams params = new RequestParams(Api.addThankFreeCost);
        params.addHeader("cookie", cookieInfo);
        params.addBodyParameter("hitchhikeOrderId", hitchhikeOrderId);
        params.addBodyParameter("gratitudeCost", gratitudeCost);

        presenter.onRequestStart();
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.v("addThankFreeCost",result);
                QueryResult<Boolean> queryResult = new Gson().
                        fromJson(result, new TypeToken<QueryResult<Boolean>>() {
                        }.getType());
                if (queryResult.isSuccess()) {
                    presenter.addThankFreeCostSuc(queryResult.isSuccess());
                } else {
                    presenter.onPublishCarPoolOrderFailure(queryResult.getExceptionMessage());
                    if (Api.reLoginErrorCode.equalsIgnoreCase(queryResult.getExceptionCode())
                            || Api.reLoginErrorCode02.equalsIgnoreCase(queryResult.getExceptionCode())
                            || Api.reLoginErrorCode03.equalsIgnoreCase(queryResult.getExceptionCode())
                            || Api.reLoginErrorCode04.equalsIgnoreCase(queryResult.getExceptionCode())) {
                        presenter.onReLogin(queryResult.getExceptionCode());
                    }
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                presenter.onRequestError();
                Log.v("addThankFreeCost",ex.toString());
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                presenter.onRequestFinish();

            }
        });
    }

    /**
     * Confirms travel together by linking the customer's car-pool order to a driver's, with an
     * optional thank-you fee. From the returned HitchhikeOrder, only its id is handed to the
     * presenter.
     */
    public static void getConfirmCarPoolOrder(String cookieInfo, String customerHitchhikeOrderId, String driverHitchhikeOrderId, String
            gratitudeCost, final ApplyToTravelTogetherPresenter presenter) {
        RequestParams params = new RequestParams(Api.confirmTravelTogether);
        params.addHeader("cookie", cookieInfo);
        params.addBodyParameter("customerHitchhikeOrderId", customerHitchhikeOrderId);
        params.addBodyParameter("driverHitchhikeOrderId", driverHitchhikeOrderId);
        params.addBodyParameter("gratitudeCost", gratitudeCost);
        Log.v("confirmCarPoolOrder",params.toString());
        presenter.onRequestStart();
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.v("confirmCarPoolOrder",result);
                QueryResult<HitchhikeOrder> queryResult = new Gson().
                        fromJson(result, new TypeToken<QueryResult<HitchhikeOrder>>() {
                        }.getType());
                if (queryResult.isSuccess()) {
                    // The success branch reads the id straight from the result, so a reply flagged
                    // as successful must include the order object.
                    presenter.confirmTravelTogetherSuccess(queryResult.getResult().getHitchhikeOrderId());
                } else {
                    // Failure is reported through onLookOrderDetailFailure with the server
                    // message; the order-detail lookup below uses the same callback for its own
                    // failures.
                    presenter.onLookOrderDetailFailure(queryResult.getExceptionMessage());
                    if (Api.reLoginErrorCode.equalsIgnoreCase(queryResult.getExceptionCode())
                            || Api.reLoginErrorCode02.equalsIgnoreCase(queryResult.getExceptionCode())
                            || Api.reLoginErrorCode03.equalsIgnoreCase(queryResult.getExceptionCode())
                            || Api.reLoginErrorCode04.equalsIgnoreCase(queryResult.getExceptionCode())) {
                        presenter.onReLogin(queryResult.getExceptionCode());
                    }
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                presenter.onRequestError();
                Log.v("confirmCarPoolOrder",ex.toString());
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                presenter.onRequestFinish();
            }
        });
    }

    /**
     * Loads one car-pool order by id and forwards the whole HitchhikeOrder. It shares the failure
     * callback with the confirm call above, so both kinds of failure look the same to the
     * presenter.
     */
    public static void getOrderDetailWithOrderId(String cookieInfo, String hitchhikeOrderId, final ApplyToTravelTogetherPresenter presenter) {
        RequestParams params = new RequestParams(Api.getOrderDetailWithOrderId);
        params.addHeader("cookie", cookieInfo);
        params.addBodyParameter("hitchhikeOrderId", hitchhikeOrderId);
        presenter.onRequestStart();
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.v("orderDetailWithId",result);
                QueryResult<HitchhikeOrder> queryResult = new Gson().
                        fromJson(result, new TypeToken<QueryResult<HitchhikeOrder>>() {
                        }.getType());
                if (queryResult.isSuccess()) {
                    presenter.onLookOrderDetailSuccess(queryResult.getResult());
                } else {
                    presenter.onLookOrderDetailFailure(queryResult.getExceptionMessage());
                    if (Api.reLoginErrorCode.equalsIgnoreCase(queryResult.getExceptionCode())
                            || Api.reLoginErrorCode02.equalsIgnoreCase(queryResult.getExceptionCode())
                            || Api.reLoginErrorCode03.equalsIgnoreCase(queryResult.getExceptionCode())
                            || Api.reLoginErrorCode04.equalsIgnoreCase(queryResult.getExceptionCode())) {
                        presenter.onReLogin(queryResult.getExceptionCode());
                    }
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                presenter.onRequestError();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                presenter.onRequestFinish();

            }
        });
    }

    /**
     * Finds car-pool orders near a point. The signature takes longitude before latitude, so
     * callers must pass them in that order. canPool is forwarded as the caller's string, without
     * the true-to-"0" mapping used by getCarPoolExpectCostAction.
     */
    public static void getNearCarPoolOrder(String cookieInfo, String customerId, String longitude, String latitude, String
            canPool, final PublishCarPoolOrderPresenter presenter) {
        RequestParams params = new RequestParams(Api.unNearCarPoolOrder);
        params.addHeader("cookie", cookieInfo);
        params.addBodyParameter("customerId", customerId);
        params.addBodyParameter("longitude", longitude);
        params.addBodyParameter("latitude", latitude);
        params.addBodyParameter("canCarpool", canPool);
        Log.v("nearCarPoolOrder",params.toString());
        presenter.onRequestStart();
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.v("nearCarPoolOrder",result);
                QueryResult<List<HitchhikeOrder>> queryResult = new Gson().
                        fromJson(result, new TypeToken<QueryResult<List<HitchhikeOrder>>>() {
                        }.getType());
                if (queryResult.isSuccess()) {
                    // The nearby orders arrive as a list of HitchhikeOrder; a false flag passes
                    // the server message to the shared car-pool failure callback.
                    presenter.getNearCarPoolOrderSuccess(queryResult.getResult());
                } else {
                    presenter.onPublishCarPoolOrderFailure(queryResult.getExceptionMessage());
                    if (Api.reLoginErrorCode.equalsIgnoreCase(queryResult.getExceptionCode())
                            || Api.reLoginErrorCode02.equalsIgnoreCase(queryResult.getExceptionCode())
                            || Api.reLoginErrorCode03.equalsIgnoreCase(queryResult.getExceptionCode())
                            || Api.reLoginErrorCode04.equalsIgnoreCase(queryResult.getExceptionCode())) {
                        presenter.onReLogin(queryResult.getExceptionCode());
                    }
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                presenter.onRequestError();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                presenter.onRequestFinish();

            }
        });
    }

    /**
     * Loads the customer's past flight numbers. The server returns them inside a list of
     * OrderDetailInfo, so the presenter has to read the flight number from each order. A false
     * flag calls the failure callback without a code.
     */
    public static void getPlaneNumberHistoryAction(String cookieInfo, String customerId, final HistoryPlaneNumberPresenter presenter) {
        RequestParams historyPlaneNumberParams = new RequestParams(Api.getHistoryFlightNumber);
        historyPlaneNumberParams.addHeader("cookie", cookieInfo);
        historyPlaneNumberParams.addBodyParameter("customerId", customerId);
        presenter.onRequestStart();
        x.http().post(historyPlaneNumberParams, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                QueryResult<List<OrderDetailInfo>> queryResult = new Gson().
                        fromJson(result, new TypeToken<QueryResult<List<OrderDetailInfo>>>() {
                        }.getType());
                if (queryResult.isSuccess()) {
                    presenter.onHistoryPlaneNumberRequestSuccess(queryResult.getResult());
                } else {
                    presenter.onHistoryPlaneNumberRequestFailure();
                    if (Api.reLoginErrorCode.equalsIgnoreCase(queryResult.getExceptionCode())
                            || Api.reLoginErrorCode02.equalsIgnoreCase(queryResult.getExceptionCode())
                            || Api.reLoginErrorCode03.equalsIgnoreCase(queryResult.getExceptionCode())
                            || Api.reLoginErrorCode04.equalsIgnoreCase(queryResult.getExceptionCode())) {
                        presenter.onReLogin(queryResult.getExceptionCode());
                    }
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                presenter.onRequestError();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                presenter.onRequestFinish();
            }
        });

    }

}
