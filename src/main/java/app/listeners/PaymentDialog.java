/*
 * Full-screen checkout dialog that shows an order, lets the user pick one of two pay types and
 * starts payment from its pay button. Callers pass the order through setOrderInfo before show,
 * because show reads rechargeInfo, calPrice and totalPriceValue. From these it fills either a
 * single-product row or an itemised payment list with an optional discount row. On the first show,
 * Dialog runs onCreate, which looks up the views that show then fills. The pay-type adapter
 * reports taps back through onValue, which updates selectedPayType.
 */
package app.listeners;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.webrtccloudgame.ui.WebViewActivity;
import com.microvirt.telribex.R;
import com.zalverio.telribex.bean.CalPrice;
import com.zalverio.telribex.bean.PayTypeInfo;
import com.zalverio.telribex.bean.RechargeInfo;

import app.text.ActivityLinkSpan;
import app.cloud.ui.RechargeCallback;
import app.adapter.PayTypeAdapter;
import app.adapter.PaymentAdapter;
import app.listener.ValueIndexCallback;
import app.session.PayConfigs;
import app.session.PermissionHelper;
import app.session.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class PaymentDialog extends Dialog implements View.OnClickListener, ValueIndexCallback {
  public final List<PayTypeInfo> payTypes = new ArrayList();
  public Activity activity;
  public PaymentAdapter payInfoAdapter;
  public PayTypeAdapter payTypeAdapter;
  public RecyclerView payInfoList, payTypeList;
  public RelativeLayout productInfoLayout;
  public ImageView backButton;
  /**
   * Pay type id picked: 0 or 1, or -1 after a tapped type ends up unselected.
   */
  public int selectedPayType = 0;
  public boolean cancelable = true;
  public TextView agreementText, productNameText, productNumberText, productPriceText;
  public TextView totalPriceText, titleText;
  public LinearLayout discountLayout;
  public TextView discountText;
  /**
   * Both strings come from setOrderInfo; totalPriceValue is shown as-is as the total.
   */
  public String totalPriceValue;
  public String orderNo;
  public RechargeCallback host;
  /**
   * Stays null until setOrderInfo runs. When calPrice is null or has no payment entries, show
   * needs rechargeInfo.
   */
  public RechargeInfo rechargeInfo = null;
  public CalPrice calPrice = null;

  /**
   * Chains to the theme constructor with theme 0, which gives the context's default dialog theme.
   * The context must be an Activity or the cast fails.
   */
  public PaymentDialog(Context context) {
    this(context, 0);
    activity = (Activity) context;
  }

  public PaymentDialog(Context context, int themeResId) {
    super(context, themeResId);
    activity = (Activity) context;
  }

  /**
   * Same as the one-argument constructor, but it also records the cancelable flag.
   */
  public PaymentDialog(Context context, boolean cancelable) {
    this(context, 0);
    this.cancelable = cancelable;
    activity = (Activity) context;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    View view = LayoutInflater.from(getContext()).inflate(R.layout.activity_pay, null);

    Window window = getWindow();
    window.setContentView(view);
    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
    WindowManager.LayoutParams wl = window.getAttributes();
    // Clears the dim flag so the content behind is not darkened; with the transparent background,
    // the inflated layout fills the whole screen.
    wl.flags &= ~wl.FLAG_DIM_BEHIND;
    window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    wl.width = WindowManager.LayoutParams.MATCH_PARENT;
    wl.height = WindowManager.LayoutParams.MATCH_PARENT;
    // This call replaces the flags with the light status bar flag, and the next line ORs the
    // layout flags onto that. In this order both are kept, while the reverse order would drop the
    // layout flags.
    this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    window.getDecorView().setSystemUiVisibility(window.getDecorView().getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    // Cutout modes exist from API 28; short-edges lets content extend into the cutout area.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
      wl.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
    }
    window.setNavigationBarColor(Color.WHITE);
    window.setStatusBarColor(Color.TRANSPARENT);
    window.setType(WindowManager.LayoutParams.TYPE_APPLICATION_PANEL);
    // Changes made to wl (size, dim flag, cutout mode) take effect only when written back here.
    window.setAttributes(wl);

    // Each pay type reads its checked and disabled state from PayConfigs by its id, and ids 0 and
    // 1 match their list positions.
    payTypes.add(new PayTypeInfo(0, R.drawable.ic_pay_wechat, "微信支付", PayConfigs.isChecked(0), PayConfigs.isDisabled(0)));
    // If PayConfigs reports both as checked, id 1 becomes the initial choice; if it reports
    // neither, id 0 does.
    payTypes.add(new PayTypeInfo(1, R.drawable.ic_pay_ali, "支付宝", PayConfigs.isChecked(1), PayConfigs.isDisabled(1)));
    // The pay type shown as checked is the one paid with until the user picks another.
    selectedPayType = PayConfigs.isChecked(1) ? 1 : 0;

    productInfoLayout = findViewById(R.id.rl_info);
    ImageView avatar = findViewById(R.id.iv_icon);
    productNameText = findViewById(R.id.tv_name);
    productNumberText = findViewById(R.id.tv_number);
    productPriceText = findViewById(R.id.tv_price);
    payTypeList = findViewById(R.id.rcv_pay_type);
    payInfoList = findViewById(R.id.rcv_pay_info);
    totalPriceText = findViewById(R.id.tv_total);
    backButton = findViewById(R.id.iv_back);
    titleText = findViewById(R.id.tv_title);
    titleText.setText("订单结算");
    LinearLayout titleLayout = findViewById(R.id.ll_product_name);
    LinearLayout priceLayout = findViewById(R.id.ll_original_price);
    discountLayout = findViewById(R.id.ll_discount);
    TextView tvOriginalPrice = findViewById(R.id.tv_product_name);
    TextView tvPriceInfo = findViewById(R.id.tv_original_price);
    discountText = findViewById(R.id.tv_discount);

    backButton.setVisibility(View.VISIBLE);

    backButton.setOnClickListener(v -> {
      this.dismiss();
    });

    // The pay-type list uses a layout manager built with this dialog, while the payment list uses
    // a plain vertical one.
    payTypeList.setLayoutManager(new NonScrollLinearLayoutManager(this, getContext()));
    payInfoList.setLayoutManager(new LinearLayoutManager(getContext()));
    payTypeAdapter = new PayTypeAdapter(payTypes);
    // Tapping a pay type calls onValue on this dialog.
    payTypeAdapter.selectListener = this;
    payTypeList.setAdapter(payTypeAdapter);
    // These two calls keep the payment list's scrollbar visible instead of letting it fade out.
    payInfoList.setScrollbarFadingEnabled(false);
    payInfoList.setScrollBarFadeDuration(0);

    findViewById(R.id.btn_pay).setOnClickListener(new PayClickListener(this));

    agreementText = findViewById(R.id.tv_tips_title);
    SpannableString htmlSpan = new SpannableString("《用户协议》");
    // The span covers characters 0 to 6, the whole six-character bracketed title. Tapping any of
    // it opens WebViewActivity with the user agreement URL.
    htmlSpan.setSpan(new ActivityLinkSpan(getContext(),
        "《用户协议》", StringUtils.getUserAgreementUrl(getContext()), WebViewActivity.class), 0, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    agreementText.append(htmlSpan);
    agreementText.append("及");
    SpannableString give = new SpannableString("《隐私政策》");
    // This span also covers all six characters and is built with the privacy policy URL.
    give.setSpan(new ActivityLinkSpan(getContext(),
        "隐私政策", "《隐私政策》", StringUtils.getPrivacyPolicyUrl(getContext()), WebViewActivity.class), 0, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    agreementText.append(give);
    // Without LinkMovementMethod the spans would draw, but taps would not reach them.
    agreementText.setMovementMethod(LinkMovementMethod.getInstance());

    // Ask for the installed-apps permission if it has not been granted yet
    if (ContextCompat.checkSelfPermission(getContext().getApplicationContext(), "com.android.permission.GET_INSTALLED_APPS") != PackageManager.PERMISSION_GRANTED) {
      PermissionHelper permissionHelper = new PermissionHelper();
      // Request code 105 identifies this request, the two strings are passed through to the
      // helper, and InstalledAppsPermissionCallback receives the result.
      permissionHelper.checkAndRequestPermissions(activity, new String[] { "com.android.permission.GET_INSTALLED_APPS" }, 105,
          "读取应用列表", "用于上传应用到云手机", new InstalledAppsPermissionCallback(this));
    }

  }

  @Override
  public void onValue(Object value, int position) {
    PayTypeInfo v = (PayTypeInfo) value;

    selectedPayType = v.isSelected() ? v.getPayType() : -1;
    payTypeAdapter.notifyDataSetChanged();
  }

  @Override
  public void onClick(View v) {

  }

  @Override
  public void onStart() {
    super.onStart();
  }

  /**
   * Only stores the values and displays nothing; call this before show.
   */
  public void setOrderInfo(RechargeInfo rechargeInfo, CalPrice calPrice, String totalPriceValue, String orderNo) {
    this.rechargeInfo = rechargeInfo;
    this.totalPriceValue = totalPriceValue;
    this.orderNo = orderNo;
    this.calPrice = calPrice;
  }

  @Override
  public void show() {
    // super.show comes first because on the first show it runs onCreate, which looks up the views
    // used below.
    super.show();

    // With no price calculation or an empty payment list, one product row is shown from
    // rechargeInfo with quantity "X 1", so rechargeInfo must not be null here.
    if (calPrice == null || calPrice.getPayment().isEmpty()) {
      payInfoList.setVisibility(View.GONE);
      productInfoLayout.setVisibility(View.VISIBLE);
      productNameText.setText(rechargeInfo.getName());
      productNumberText.setText("X 1");
      productPriceText.setText(rechargeInfo.getPrice());
    } else {
      // Otherwise each payment entry becomes a row in the list.
      payInfoAdapter = new PaymentAdapter(calPrice.getPayment());
      payInfoList.setAdapter(payInfoAdapter);

      try {
        // A deduction of "5" is shown as "-5"; a null or empty deduction hides the discount row.
        if (!TextUtils.isEmpty(calPrice.getDeduct())) {
          discountLayout.setVisibility(View.VISIBLE);
          discountText.setText("-" + calPrice.getDeduct());
        } else {
          discountLayout.setVisibility(View.GONE);
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    // The total is set in both branches, exactly as given to setOrderInfo.
    totalPriceText.setText(totalPriceValue);
  }
}
