/*
 * Sells point packages through Google Play Billing and credits the bought points to the member.
 * onCreate binds the toolbar and package buttons, shows the balance, then connects a BillingClient
 * and, once setup succeeds, queries the details of five product IDs and stores each in its field.
 * A package click launches the billing flow with the matching details, and Play reports back
 * through onPurchasesUpdated, which passes a purchase to handlePurchase. handlePurchase consumes
 * it; on success consumeListener maps the product ID to a point amount and insertMemberPoint
 * raises the local balance and records the purchase on the server. The purchase field carries the
 * purchase from handlePurchase to consumeListener, whose callback receives only the token.
 */
package com.brinorel.stockpick;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.brinorel.stockpick.lib.GoLib;
import com.brinorel.stockpick.lib.MyLog;
import com.brinorel.stockpick.lib.MyToast;
import com.brinorel.stockpick.remote.RemoteService;
import com.brinorel.stockpick.remote.ServiceGenerator;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BuyPointActivity extends AppCompatActivity implements PurchasesUpdatedListener {
    private final String TAG = this.getClass().getSimpleName();

    Context context;
    private BillingClient mBillingClient;

    /**
     * These IDs serve twice: they are queried for SkuDetails at setup and compared against a
     * consumed purchase's product ID to pick the point amount.
     */
    String sku500 = "stock500";
    String sku1000 = "stock1000";
    String sku2700 = "stock2700";
    String sku5000 = "stock5000";
    String sku10000 = "stock10000";

    /**
     * Each stays null until the details query answers with its product ID, and doBillingFlow is
     * given whatever value the field holds at click time.
     */
    SkuDetails skuDetails500;
    SkuDetails skuDetails1000;
    SkuDetails skuDetails2700;
    SkuDetails skuDetails5000;
    SkuDetails skuDetails10000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_point);
        context = this;

        // 툴바
        findViewById(R.id.toolbarBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        findViewById(R.id.toolbarPoint).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GoLib.getInstance().goActivity(context, MemberPointListActivity.class);
            }
        });

        findViewById(R.id.fab).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GoLib.getInstance().goActivity(context, MemberPointListActivity.class);
            }
        });


        findViewById(R.id.point1000).setOnClickListener(mClickListener);
        findViewById(R.id.point2700).setOnClickListener(mClickListener);
        findViewById(R.id.point5000).setOnClickListener(mClickListener);
        findViewById(R.id.point10000).setOnClickListener(mClickListener);

        setPoint();

        // This activity is the purchase listener, so every billing flow result comes back through
        // onPurchasesUpdated.
        mBillingClient = BillingClient.newBuilder(context).enablePendingPurchases()
                .setListener(this).build();
        final BillingClientStateListener billingClientStateListener = new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // The details query runs only after a successful setup, as it needs a connected
                // client.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    // The BillingClient is ready. You can query purchases here.
                    List<String> skuList = new ArrayList<>();
                    skuList.add(sku500);
                    skuList.add(sku1000);
                    skuList.add(sku2700);
                    skuList.add(sku5000);
                    skuList.add(sku10000);
                    SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
                    params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
                    mBillingClient.querySkuDetailsAsync(params.build(),
                            new SkuDetailsResponseListener() {
                                @Override
                                public void onSkuDetailsResponse(BillingResult billingResult,
                                                                 List<SkuDetails> skuDetailsList) {
                                    // Process the result.
                                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && skuDetailsList != null) {
                                        for (SkuDetails skuDetails : skuDetailsList) {
                                            String sku = skuDetails.getSku();
                                            String price = skuDetails.getPrice();

                                            if (sku500.equals(sku)) skuDetails500 = skuDetails;
                                            else if (sku1000.equals(sku)) skuDetails1000 = skuDetails;
                                            else if (sku2700.equals(sku)) skuDetails2700 = skuDetails;
                                            else if (sku5000.equals(sku)) skuDetails5000 = skuDetails;
                                            else if (sku10000.equals(sku)) skuDetails10000 = skuDetails;
                                        }
                                    }
                                }
                            });
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        };

        mBillingClient.startConnection(billingClientStateListener);
    }

    View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // A member flagged with pickIsNoBuy gets an error toast and no billing call for any
            // package.
            boolean pickIsNoBuy = MainActivity.getMemberItem().pickIsNoBuy;
            if (pickIsNoBuy) {
                MyToast.e(context, "구매할 수 없습니다.");
                return;
            }

            switch (v.getId()) {
                case R.id.point1000:
                    doBillingFlow(skuDetails1000);
                    break;
                case R.id.point2700:
                    doBillingFlow(skuDetails2700);
                    break;
                case R.id.point5000:
                    doBillingFlow(skuDetails5000);
                    break;
                case R.id.point10000:
                    doBillingFlow(skuDetails10000);
                    break;
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // The toolbar balance is redrawn on every return to this screen, for example after
        // visiting MemberPointListActivity.
        setPoint();
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        // On success only the first purchase in the list is handled; a null list means nothing to
        // handle.
        if (billingResult.getResponseCode()==BillingClient.BillingResponseCode.OK) {
            if(purchases != null) handlePurchase(purchases.get(0));
        } else if(billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED){
            MyToast.e(context, "결제 처리가 완료되지 않은 이력이 있습니다. 나중에 다시 시도해주세요!");
            Purchase.PurchasesResult result = mBillingClient.queryPurchases(BillingClient.SkuType.INAPP);
            if (result.getPurchasesList() != null) handlePurchase(result.getPurchasesList().get(0));
        } else {
            int responseCode = billingResult.getResponseCode();
        }
    }

    private void doBillingFlow(SkuDetails skuDetails) {
        BillingFlowParams flowParams
                = BillingFlowParams.newBuilder()
                .setSkuDetails(skuDetails)
                .build();
        mBillingClient.launchBillingFlow(this, flowParams);
    }

    /**
     * Only PURCHASED purchases are consumed; consuming releases the product for another purchase.
     */
    private void handlePurchase(Purchase purchase) {
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            // Kept in a field because onConsumeResponse gets only the token, yet needs the product
            // ID and order ID.
            this.purchase = null;
            this.purchase = purchase;
            ConsumeParams.Builder builder = ConsumeParams.newBuilder();
            builder.setPurchaseToken(purchase.getPurchaseToken());

            ConsumeParams consumeParams = builder.build();
            mBillingClient.consumeAsync(consumeParams, consumeListener);
        }
    }

    Purchase purchase;
    ConsumeResponseListener consumeListener = new ConsumeResponseListener() {
        @Override
        public void onConsumeResponse(BillingResult billingResult, String outToken) {
            // Points are credited only after a successful consume; stock2700 credits 3000,
            // stock5000 credits 5500 and stock10000 credits 11000, while stock500 and stock1000
            // credit their own number.
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                // Handle the success of the consume operation.
                MyLog.d(purchase.toString());
                String sku = purchase.getSku();
                String orderId = purchase.getOrderId();

                if (sku500.equals(sku)){
                    insertMemberPoint(500, orderId, outToken);
                } else if(sku1000.equals(sku)) {
                    insertMemberPoint(1000, orderId, outToken);
                } else if(sku2700.equals(sku)) {
                    insertMemberPoint(3000, orderId, outToken);
                } else if(sku5000.equals(sku)) {
                    insertMemberPoint(5500, orderId, outToken);
                } else if(sku10000.equals(sku)) {
                    insertMemberPoint(11000, orderId, outToken);
                }
                // insertMemberPoint has already raised the local balance, so the toolbar shows the
                // new total before the server answers.
                setPoint();
            }
        }
    };

    /**
     * 인-앱 결제 승인 기록 insert 통신
     * @param point int
     * @param orderId String
     * @param purchaseToken String
     */
    private void insertMemberPoint(int point, String orderId, String purchaseToken) {
        // A negative amount is refused with a toast and nothing is credited or sent.
        if(point < 0) {
            MyToast.s(context, "올바른 접근이 아닙니다.");
            return;
        }

        // The local balance is raised and IS_CHANGED_POINT is set before the request, so both stay
        // changed even if the request fails.
        MainActivity.getMemberItem().pickPoint += point;
        String content = "포인트 구매 " + point;
        MainActivity.IS_CHANGED_POINT = true;

        // The device ID, point amount, order ID, purchase token and a text label go to the server;
        // success shows a toast, while failure is only logged.
        ServiceGenerator.createService(RemoteService.class)
                .insertMemberPoint(// 결제 정보
                        MainActivity.DEVICE_ID,
                        point,
                        orderId,
                        purchaseToken,
                        content)
                .enqueue(new Callback<ResponseBody>() {

                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        if (response.isSuccessful()) {
                            MyLog.d(TAG, "success " + response.body().toString());
                            MyToast.s(context, "포인트를 구매습니다.");
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        MyLog.d(TAG, "no internet connectivity");
                        MyLog.d(TAG, t.toString());
                    }
                });
    }

    private void setPoint() {
        TextView toolbarPoint = findViewById(R.id.toolbarPoint);
        // The balance text comes from the shared member item, followed by the unit suffix.
        toolbarPoint.setText(MainActivity.getMemberItem().getPointStr() + " 스탁");
    }

}
