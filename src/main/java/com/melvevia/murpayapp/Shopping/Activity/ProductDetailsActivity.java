/*
 * Loads one product's details from the server and lets the user add it to the cart. onCreate reads
 * the saved login, device id and serial number once. request() turns them and the intent extras
 * into the same request for both getDetail and addToCart. getDetail switches the screen among
 * content, a no-data message and a no-network view with retry; the first load and the retry button
 * share that one call. A loader covers each request and is dismissed in every callback.
 */
package com.melvevia.murpayapp.Shopping.Activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.melvevia.murpayapp.Api.Object.Product;
import com.melvevia.murpayapp.Api.Request.ProductDetailRequest;
import com.melvevia.murpayapp.Api.Response.BasicResponse;
import com.melvevia.murpayapp.Api.Response.LoginResponse;
import com.melvevia.murpayapp.Api.Response.ProductDetailResponse;
import com.melvevia.murpayapp.ApiHits.ApiClient;
import com.melvevia.murpayapp.ApiHits.ApiUtilMethods;
import com.melvevia.murpayapp.ApiHits.ApplicationConstant;
import com.melvevia.murpayapp.ApiHits.EndPointInterface;
import com.melvevia.murpayapp.R;
import com.melvevia.murpayapp.Util.AppPreferences;
import com.melvevia.murpayapp.Util.CustomLoader;
import com.melvevia.murpayapp.Util.Utility;
import com.melvevia.murpayapp.databinding.ActivityProductDetailsBinding;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One product (extras "ProductId" and "ProductDetailId"): its name, prices, discount, unit, shipping
 * and description, fetched from the server. placeBtn puts it in the cart and marks the cart changed
 * (ApplicationConstant isCartChange), so the shopping dashboard refreshes its cart summary.
 */
public class ProductDetailsActivity extends AppCompatActivity {
    private ActivityProductDetailsBinding binding;
    private CustomLoader loader;
    private LoginResponse mLoginDataResponse;
    /**
     * Read once in onCreate and reused by every request.
     */
    private String deviceId, deviceSerialNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before setContentView and before any listener touches its views.
        binding = ActivityProductDetailsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        loader = new CustomLoader(this, android.R.style.Theme_Translucent_NoTitleBar);
        AppPreferences mAppPreferences = ApiUtilMethods.INSTANCE.getAppPreferences(this);
        mLoginDataResponse = ApiUtilMethods.INSTANCE.getLoginResponse(mAppPreferences);
        deviceId = ApiUtilMethods.INSTANCE.getDeviceId(mAppPreferences);
        deviceSerialNum = ApiUtilMethods.INSTANCE.getSerialNumber(mAppPreferences);
        // Retry repeats the same fetch; onResponse hides this view again.
        binding.noNetworkView.retryBtn.setOnClickListener(v -> getDetail());
        binding.placeBtn.setOnClickListener(v -> addToCart());
        // Started last, after every field that request() needs has been set.
        getDetail();
    }

    /**
     * A fresh request on each call, so the extras and session it carries are read at that moment;
     * a missing extra becomes 0.
     */
    private ProductDetailRequest request() {
        LoginResponse.Data data = mLoginDataResponse.getData();
        return new ProductDetailRequest(getIntent().getIntExtra("ProductId", 0), getIntent().getIntExtra("ProductDetailId", 0),
                data.getUserID(), data.getLoginTypeID(), ApplicationConstant.INSTANCE.APP_ID, deviceId, "", "1.2", deviceSerialNum,
                data.getSessionID(), data.getSession());
    }

    private void getDetail() {
        loader.show();
        ApiClient.getClient().create(EndPointInterface.class).GetProductDetail(request()).enqueue(new Callback<ProductDetailResponse>() {
            @Override
            public void onResponse(Call<ProductDetailResponse> call, Response<ProductDetailResponse> response) {
                // Dismissed first on every path, success or not.
                loader.dismiss();
                ProductDetailResponse body = response.body();
                // Any response means the network worked, so a no-network view left by an earlier
                // failed try is hidden.
                binding.noNetworkView.getRoot().setVisibility(View.GONE);
                // Retrofit gives a null body for a non-2xx reply. That case, a status other than
                // 1, or a missing product all end on the no-data view with the buy button hidden.
                if (body == null || body.getStatuscode() != 1 || body.getProduct() == null) {
                    binding.scrollView.setVisibility(View.GONE);
                    binding.placeBtn.setVisibility(View.GONE);
                    binding.noDataView.getRoot().setVisibility(View.VISIBLE);
                    binding.noDataView.errorMsg.setText(body == null ? getString(R.string.some_thing_error) : body.getMsg());
                    return;
                }
                Product product = body.getProduct();
                setTitle(product.getProductName());
                binding.scrollView.setVisibility(View.VISIBLE);
                binding.placeBtn.setVisibility(View.VISIBLE);
                binding.name.setText(product.getProductName());
                // Prices are doubles turned into text by concatenation, so 499.0 becomes "499.0"
                // before formatting.
                binding.amount.setText(Utility.INSTANCE.formatedAmountWithRupees(product.getSellingPrice() + ""));
                binding.mrp.setText(Utility.INSTANCE.formatedAmountWithRupees(product.getMrp() + ""));
                binding.discount.setText(getString(R.string.shop_discount, Utility.INSTANCE.formatedAmountWithOutRupees(product.getDiscount() + "")));
                binding.unit.setText(body.getUnit());
                // Only an exact 0.0 reads as free shipping; any other value, even 0.01, is shown
                // as an amount.
                binding.shippingCharge.setText(body.getShippingCharge() == 0.0d ? getString(R.string.shop_free_shipping)
                        : Utility.INSTANCE.formatedAmountWithRupees(body.getShippingCharge() + ""));
                // The description is rendered as HTML, not shown as plain text.
                binding.description.loadData(String.valueOf(body.getDescription()), "text/html", "UTF-8");
            }

            @Override
            public void onFailure(Call<ProductDetailResponse> call, Throwable t) {
                loader.dismiss();
                // Retrofit reports network failures as IOException, and those get the retry view.
                // Other errors, such as a reply that cannot be parsed, go to the shared error
                // handler.
                if (t instanceof IOException) {
                    binding.scrollView.setVisibility(View.GONE);
                    binding.noNetworkView.getRoot().setVisibility(View.VISIBLE);
                } else {
                    ApiUtilMethods.INSTANCE.apiFailureError(ProductDetailsActivity.this, t);
                }
            }
        });
    }

    private void addToCart() {
        loader.show();
        // Sends the same request as getDetail, so the product and detail IDs come from the same
        // extras.
        ApiClient.getClient().create(EndPointInterface.class).AddToCart(request()).enqueue(new Callback<BasicResponse>() {
            @Override
            public void onResponse(Call<BasicResponse> call, Response<BasicResponse> response) {
                loader.dismiss();
                BasicResponse body = response.body();
                if (body == null) {
                    // With no body, the error is reported by HTTP code and message.
                    ApiUtilMethods.INSTANCE.apiErrorHandle(ProductDetailsActivity.this, response.code(), response.message());
                } else if (body.getStatuscode() != 1) {
                    ApiUtilMethods.INSTANCE.Error(ProductDetailsActivity.this, body.getMsg());
                } else {
                    // Set before the success message, so the flag is already true when the user
                    // goes back.
                    ApplicationConstant.INSTANCE.isCartChange = true;
                    ApiUtilMethods.INSTANCE.Successful(ProductDetailsActivity.this, body.getMsg());
                }
            }

            @Override
            public void onFailure(Call<BasicResponse> call, Throwable t) {
                loader.dismiss();
                ApiUtilMethods.INSTANCE.apiFailureError(ProductDetailsActivity.this, t);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        // super is called for every item, home included.
        return super.onOptionsItemSelected(item);
    }
}
