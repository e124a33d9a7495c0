/*
 * Binds product cards for a pager. A card is styled with specs, a feature grid and supported apps
 * when the product has a UI colour; otherwise it shows only a remote image. When footerProducts is
 * non-empty, one extra last row shows footerProducts[footerIndex]. Supported apps load lazily:
 * binding asks the GuestListPresenter, and its answer arrives in showSupportApps. That method
 * caches the list by position and re-notifies the row, so the next bind builds the app grid.
 * Paging and expand events leave through the public pageListener and expandListener fields, which
 * callers set.
 */
package app.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.microvirt.telribex.R;
import com.zalverio.telribex.bean.FeatureInfo;
import com.zalverio.telribex.bean.HardwareDeviceProduct;
import com.zalverio.telribex.bean.SupportApp;
import com.zalverio.telribex.bean.UiColor;

import autodispose2.AutoDispose;
import autodispose2.AutoDisposeConverter;
import autodispose2.ScopeProvider;

import app.telribex.callback.GuestListPresenter;
import app.list.decoration.GridSpacingDecoration;
import app.mvp.view.SupportAppView;
import app.session.FeatureCatalog;
import app.session.ImageLoader;
import app.session.StringUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class HardwareProductAdapter extends RecyclerView.Adapter implements SupportAppView {

    /**
     * These are the main rows: row i shows products[i] for every i below products.size().
     */
    public List<HardwareDeviceProduct> products;
    public Context context;
    /**
     * Support-app lists keyed by adapter position and filled by showSupportApps. A missing key
     * means a load is still needed.
     */
    public Map<Integer, List<SupportApp>> supportAppsByPosition = new HashMap<>();
    /**
     * Keyed by footerIndex rather than by row position, since the footer always sits at row
     * products.size().
     */
    public Map<Integer, List<SupportApp>> footerSupportAppsByPosition = new HashMap<>();
    /**
     * When non-empty, getItemCount adds one row after the products, which shows
     * footerProducts[footerIndex].
     */
    public List<HardwareDeviceProduct> footerProducts = new ArrayList<>();
    /**
     * Must be a valid index into footerProducts whenever that list is non-empty.
     */
    public int footerIndex = 0;
    public GuestListPresenter loader;

    /**
     * The context must be an Activity, because the presenter is built from one. The presenter's
     * view is set to this adapter so its results come back through showSupportApps.
     */
    public HardwareProductAdapter(List<HardwareDeviceProduct> products, Context context) {
        new Handler();
        this.products = products;
        GuestListPresenter presenter = new GuestListPresenter((Activity) context);
        loader = presenter;
        synchronized (presenter) {
            presenter.view = this;
        }
        this.context = context;
    }

    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ProductViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_product, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder recyclerViewHolder, final int position) {
        ProductViewHolder vh = (ProductViewHolder) recyclerViewHolder;
        HardwareDeviceProduct item;
        // The last row comes from the footer list only when one exists. Otherwise every position
        // maps straight to products.
        if (!footerProducts.isEmpty() && position == getItemCount() - 1) {
            item = footerProducts.get(footerIndex);
        } else {
            item = products.get(position);
        }
        String url = item.getImageUrl();

        // Hidden on every bind. Only the footer block below or an expand callback shows it again.
        vh.supportLayout.setVisibility(View.GONE);

        LinkedList<FeatureInfo> linkedList = new LinkedList<>();
        // A UI colour selects the styled card. Without one, the card is replaced by the product
        // image.
        if (item.getUiColor() != null) {
            Drawable drawableDelta = vh.itemView.getContext().getDrawable(R.drawable.ic_delta);
            vh.contentLayout.setVisibility(View.VISIBLE);
            vh.deltaIcon.setVisibility(View.VISIBLE);
            vh.deltaIcon.setImageDrawable(drawableDelta);
            vh.deltaIcon.setOutlineProvider(new TriangleOutlineProvider());
            // A plain colour fills both the content area and the triangle icon. Anything else is
            // parsed as a gradient, and an unparsable one leaves the holder's previous background.
            if (StringUtils.isSolidColor(item.getUiColor().getContentColor())) {
                GradientDrawable bgGradient = new GradientDrawable();
                bgGradient.setShape(GradientDrawable.RECTANGLE);
                bgGradient.setColor(Color.parseColor(item.getUiColor().getContentColor()));
                vh.contentLayout.setBackground(bgGradient);
                vh.deltaIcon.setBackgroundColor(Color.parseColor(item.getUiColor().getContentColor()));
                vh.deltaIcon.setColorFilter(Color.parseColor(item.getUiColor().getContentColor()),
                        PorterDuff.Mode.SRC_IN);
            } else {
                UiColor.GradientBean gradientBean = item.getUiColor().parseGradient(item.getUiColor().getContentColor());
                if (gradientBean != null) {
                    GradientDrawable gradientDrawable = new GradientDrawable();
                    // A deg of -1 keeps GradientDrawable's default orientation.
                    if (gradientBean.deg != -1) {
                        gradientDrawable.setOrientation(UiColor.convertAngleToOrientation(gradientBean.deg));
                    }
                    float[] stops = new float[gradientBean.gradientColors.size()];
                    int index = 0;
                    int[] colors = new int[gradientBean.gradientColors.size()];
                    int colorIndex = 0;
                    for (Map.Entry<String, Integer> entry : gradientBean.gradientColors.entrySet()) {
                        // Percent values become stop offsets from 0 to 1, so an entry of 25
                        // becomes 0.25. Stops and colours are filled in the map's iteration order,
                        // so they stay paired.
                        stops[index] = entry.getValue() / 100.0F;
                        index++;
                        colors[colorIndex] = Color.parseColor(entry.getKey());
                        colorIndex++;
                    }
                    // A last stop of 0% means no stops were given, so the colours stay evenly spread.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && stops.length > 0 && stops[stops.length - 1] > 0) {
                        // Colours with positions need Android Q (API 29), so older devices take
                        // the evenly spaced branch below.
                        gradientDrawable.setColors(colors, stops);
                    } else {
                        gradientDrawable.setColors(colors);
                    }
                    vh.contentLayout.setBackground(gradientDrawable);
                    // The triangle takes one colour blended from the gradient. calculateBlentColor
                    // accepts only two or three colours and throws for any other count.
                    vh.deltaIcon.setColorFilter(calculateBlentColor(colors), PorterDuff.Mode.SRC_IN);
                }
            }

            vh.descriptionText.setText(item.getPackageDesc());
            vh.nameText.setText(item.getPackage_name() + " ");
            vh.descriptionText.setTextColor(item.getUiColor().getTextColor());
            vh.nameText.setTextColor(item.getUiColor().getTextColor());
            vh.nameText.setTypeface(Typeface.DEFAULT, Typeface.BOLD_ITALIC);
            // The dividers use the text colour at alpha 51 of 255, which is about 20% opacity.
            int lineColor =
                    Color.argb(51, Color.red(item.getUiColor().getTextColor()),
                            Color.green(item.getUiColor().getTextColor()),
                            Color.blue(item.getUiColor().getTextColor()));
            vh.splitLine.setBackgroundColor(lineColor);
            vh.bottomLine.setBackgroundColor(lineColor);

            Gson gson = new Gson();
            Type typeSpec = new TypeToken<Map<String, String>>() {
            }.getType();
            // The specification is read as a JSON object of strings. Only the GVER, CPU, RAM and
            // DISK keys are shown, in that order, ahead of the catalogue features.
            Map<String, String> spec = gson.fromJson(item.getSpecification(), typeSpec);
            // Any failure here, such as a null map from an empty specification, is printed, and
            // the card keeps whatever specs were added before it.
            try {
                if (spec.containsKey("GVER")) {
                    FeatureInfo featureInfo = new FeatureInfo(R.drawable.ic_feature_android, R.string.gver,
                            true, "", "GVER", -1,
                            spec.get("GVER"));
                    linkedList.add(
                            featureInfo
                    );
                }

                if (spec.containsKey("CPU")) {
                    FeatureInfo featureInfo = new FeatureInfo(R.drawable.ic_feature_cpu, R.string.cpu,
                            true, "", "CPU", -1,
                            spec.get("CPU"));
                    linkedList.add(
                            featureInfo
                    );
                }

                if (spec.containsKey("RAM")) {
                    FeatureInfo featureInfo = new FeatureInfo(R.drawable.ic_feature_storage, R.string.ram,
                            true, "", "RAM", -1,
                            spec.get("RAM"));
                    linkedList.add(
                            featureInfo
                    );
                }

                if (spec.containsKey("DISK")) {
                    FeatureInfo featureInfo = new FeatureInfo(R.drawable.ic_feature_cloud, R.string.disk,
                            true, "", "DISK", -1,
                            spec.get("DISK"));
                    linkedList.add(
                            featureInfo
                    );
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Only the first entry of the product list supplies the flag, so that list must not be
            // empty. Each bit selects a catalogue feature by index: a flag of 5 (binary 101) adds
            // the features whose getFeature() is 0 and 2.
            int featureFlag = item.getList().get(0).getFeature();
            for (FeatureInfo featureInfo : FeatureCatalog.features) {
                if (((featureFlag >> featureInfo.getFeature()) & 1) == 1) {
                    linkedList.add(featureInfo);
                }
            }

            // A holder that already has a FeatureAdapter is refilled in place instead of getting a
            // new adapter, layout manager and decoration.
            if (vh.featureList.getAdapter() == null || !(vh.featureList.getAdapter() instanceof FeatureAdapter)) {
                FeatureAdapter adapter = new FeatureAdapter(linkedList, featureFlag);
                adapter.unsupportedColor = item.getUiColor().getTextColor();
                adapter.notifyDataSetChanged();
                vh.featureList.setAdapter(adapter);
                vh.featureList.setLayoutManager(new GridLayoutManager(vh.itemView.getContext(), 5));
                // Item decorations add up on each call, so one is added only when none exists yet.
                if (vh.featureList.getItemDecorationCount() == 0) {
                    vh.featureList.addItemDecoration(new GridSpacingDecoration(vh.itemView.getContext(),
                            R.dimen.pay_margin_5, R.dimen.pay_margin_10));
                }
            } else {
                FeatureAdapter adapter = (FeatureAdapter) vh.featureList.getAdapter();
                adapter.features.clear();
                adapter.features.addAll(linkedList);
                adapter.supportedFeatures = featureFlag;
                adapter.notifyDataSetChanged();
                adapter.unsupportedColor = item.getUiColor().getTextColor();
                adapter.notifyDataSetChanged();
            }

            FeatureAdapter adapter = (FeatureAdapter) vh.featureList.getAdapter();
            // Set again on every bind so that expand and collapse act on this bind's item,
            // position and holder.
            adapter.expandListener = new HardwareDeviceItemListener(this, item, position, vh);
            if (item.isExpand()) {
                adapter.collapsedCount = -1;
            } else {
                adapter.collapsedCount = 4;
            }

            // This is true for every row except the footer, which loads its apps in its own block
            // at the end under a different cache key.
            if (footerProducts.isEmpty() || (!footerProducts.isEmpty() && position != getItemCount() - 1)) {
                if (item.getSupportApps() != null && !item.getSupportApps().isEmpty()) {
                    // With no cached list the request is sent, and the grid is built on the rebind
                    // that showSupportApps triggers.
                    if (supportAppsByPosition.get(position) == null) {
                        loader.loadGuestList(item.getPackage_type(), position);
                    } else {
                        AppGridAdapter supportAdapter = new AppGridAdapter(supportAppsByPosition.get(position), item.getUiColor().getTextColor(), context);
                        vh.supportList.setAdapter(supportAdapter);
                        vh.supportList.setLayoutManager(new GridLayoutManager(vh.itemView.getContext(), 5));
                        if (vh.supportList.getItemDecorationCount() == 0) {
                            vh.supportList.addItemDecoration(new GridSpacingDecoration(vh.itemView.getContext(),
                                    0, R.dimen.pay_margin_10));
                        }
                    }
                }
            }
        } else {
            vh.contentLayout.setVisibility(View.GONE);
            vh.deltaIcon.setVisibility(View.GONE);
            ImageLoader.loadUrl(vh.itemView.getContext(), vh.productBackground, url, R.mipmap.product_holder);
        }

        // Each button checks the position captured at bind time: next needs one row after this one
        // and skipForward needs two. With 5 rows, row 3 can go next but cannot skip forward.
        vh.nextButton.setOnClickListener(v -> {
            if (position < getItemCount() - 1) {
                if (pageListener != null) {
                    pageListener.next();
                }
            }
        });

        vh.nextFastButton.setOnClickListener(v -> {
            if (position < getItemCount() - 2) {
                if (pageListener != null) {
                    pageListener.skipForward();
                }
            }
        });

        // previous needs a row before this one and skipBack needs two, so row 1 can go back but
        // cannot skip back.
        vh.prevButton.setOnClickListener(v -> {
            if (position > 0) {
                if (pageListener != null) {
                    pageListener.previous();
                }
            }
        });

        vh.lastFastButton.setOnClickListener(v -> {
            if (position > 1) {
                if (pageListener != null) {
                    pageListener.skipBack();
                }
            }
        });

        // The footer row reuses the product's fields but always shows the custom-phone label as
        // its name.
        if (!footerProducts.isEmpty() && position == getItemCount() - 1) {
            vh.nameText.setText(vh.nameText.getContext().getString(R.string.custom_phone) + " ");

            if (item.getSupportApps() != null && !item.getSupportApps().isEmpty()) {
                if (footerSupportAppsByPosition.get(footerIndex) == null) {
                    // The request position is products.size() + footerIndex, which showSupportApps
                    // maps back to key footerIndex. With 3 products and footerIndex 1, it sends 4,
                    // stores the result under 1 and refreshes row 3.
                    loader.loadGuestList(item.getPackage_type(), position + footerIndex);
                } else {
                    // Unlike main rows, the footer shows its support section on bind when the item
                    // is expanded.
                    if (item.isExpand()) {
                        vh.supportLayout.setVisibility(View.VISIBLE);
                    }
                    AppGridAdapter supportAdapter = new AppGridAdapter(footerSupportAppsByPosition.get(footerIndex), item.getUiColor().getTextColor(), context);
                    vh.supportList.setAdapter(supportAdapter);
                    vh.supportList.setLayoutManager(new GridLayoutManager(vh.itemView.getContext(), 5));
                    if (vh.supportList.getItemDecorationCount() == 0) {
                        vh.supportList.addItemDecoration(new GridSpacingDecoration(vh.itemView.getContext(),
                                0, R.dimen.pay_margin_10));
                    }
                }
            }
        }
    }

    /**
     * Reduces two or three colours to one tint by interpolating each HSV component separately.
     * Hue, saturation and value are each treated as plain numbers.
     */
    private int calculateBlentColor(int[] colors) {
        if (colors.length == 2) {
            int color1 = colors[0];
            int color2 = colors[1];

            float[] colorHsv1 = new float[3];
            float[] colorHsv2 = new float[3];
            float[] blentHsv = new float[3];

            Color.colorToHSV(color1, colorHsv1);
            Color.colorToHSV(color2, colorHsv2);

            // 线性插值计算混合后的HSV值
            float ratio = 0.5F;

            for (int i = 0; i < 3; i++) {
                float h1 = colorHsv1[i];
                float h2 = colorHsv2[i];
                // blend(h2, h1, 0.5, h1) works out to (h2 - h1) * 0.5 + h1, the midpoint, so hues
                // 0 and 120 give 60.
                blentHsv[i] = blend(h2, h1, ratio, h1);
            }

            // 合成最终的颜色值
            return Color.HSVToColor(blentHsv);
        } else if (colors.length == 3) {
            int color1 = colors[0];
            int color2 = colors[1];
            int color3 = colors[2];

            // 将Color1、Color2和Color3转换为HSV颜色空间
            float[] colorHsv1 = new float[3];
            float[] colorHsv2 = new float[3];
            float[] colorHsv3 = new float[3];

            Color.colorToHSV(color1, colorHsv1);
            Color.colorToHSV(color2, colorHsv2);
            Color.colorToHSV(color3, colorHsv3);

            // 线性插值计算混合后的HSV值
            float ratio = 0.5F;
            float[] blentHsv = new float[3];

            for (int i = 0; i < 3; i++) {
                float h1 = colorHsv1[i];
                float h2 = colorHsv2[i];
                float h3 = colorHsv3[i];
                // h4 is the midpoint of the first two values, and h5 is the midpoint of h4 and the
                // midpoint of the last two. This weights the three values 1:2:1, so 0, 100 and 200
                // give 50, then 100.
                float h4 = (h2 - h1) * ratio + h1;
                float h5 = ((h3 - h2) * ratio + h2 - h4) * ratio + h4;
                blentHsv[i] = h5;
            }

            // 合成最终的颜色值
            return Color.HSVToColor(blentHsv);
        } else {
            // Any other length, such as one colour or four, ends the bind with this exception.
            throw new IllegalArgumentException("The colors array must contain either 2 or 3 colors.");
        }
    }

    // 按比例线性插值: (value1 - value2) * ratio + base
    private float blend(float value1, float value2, float ratio, float base) {
        return (value1 - value2) * ratio + base;
    }

    /**
     * When payloads such as "expand" are present, nothing is rebound, so the row keeps its views
     * and the expand callbacks change the support section directly. An empty payload list falls
     * back to the full bind.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        ProductViewHolder vh = (ProductViewHolder) holder;
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads);
        }
    }

    @Override
    public int getItemCount() {
        // One extra row is counted for the footer when footer products exist.
        return footerProducts.isEmpty() ? products.size() : products.size() + 1;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    /**
     * The adapter ignores errors and loading states from the presenter.
     */
    @Override
    public void showError(int errorEvent, String msg) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public <T> AutoDisposeConverter<T> bindUntilDestroy() {
        // The adapter has no lifecycle of its own, so its requests are never cut short.
        return AutoDispose.autoDisposable(ScopeProvider.UNBOUND);
    }

    /**
     * The presenter calls this with the position it was asked for. Positions at or past
     * products.size() belong to the footer and are stored by footer index. The row is then
     * re-notified so that bind builds the grid from the cache.
     */
    @Override
    public void showSupportApps(List<SupportApp> supportApps, int position) {
        if (position >= products.size()) {
            footerSupportAppsByPosition.put(position - products.size(), supportApps);
            notifyItemChanged(products.size());
        } else {
            supportAppsByPosition.put(position, supportApps);
            notifyItemChanged(position);
        }
    }

    /**
     * Paging requests come from the card buttons. The adapter only checks the bounds and leaves
     * the actual move to the listener.
     */
    public interface ProductPageListener {
        void next();

        void skipForward();

        void previous();

        void skipBack();
    }

    public ProductPageListener pageListener;
    public ExpandListener expandListener;

    /**
     * onExpand is raised when a feature grid expands an item not yet marked expanded. close is
     * raised by collapseExpanded once for each flag it clears.
     */
    public interface ExpandListener {
        void onExpand();

        void close();
    }

    /**
     * Clears both expand flags on every main and footer product and redraws each changed row; any
     * changed footer product redraws row products.size(). close can run twice for one product when
     * both of its flags were set.
     */
    public void collapseExpanded() {
        for (int i = 0; i < products.size(); i++) {
            HardwareDeviceProduct product = products.get(i);
            if (product.isExpand()) {
                product.setExpand(false);
                notifyItemChanged(i);
                if (expandListener != null) {
                    expandListener.close();
                }
            }
            if (product.isGameExpand()) {
                product.setGameExpand(false);
                notifyItemChanged(i);
                if (expandListener != null) {
                    expandListener.close();
                }
            }
        }
        for (int i = 0; i < footerProducts.size(); i++) {
            HardwareDeviceProduct product = footerProducts.get(i);
            if (product.isExpand()) {
                product.setExpand(false);
                notifyItemChanged(products.size());
                if (expandListener != null) {
                    expandListener.close();
                }
            }
            if (product.isGameExpand()) {
                product.setGameExpand(false);
                notifyItemChanged(products.size());
                if (expandListener != null) {
                    expandListener.close();
                }
            }
        }
    }

    /**
     * Looks up the item_product views once per holder, so each bind reuses them for whichever
     * product it shows.
     */
    public static class ProductViewHolder extends RecyclerView.ViewHolder {

        public final ImageView productBackground;
        public final View nextButton;
        public final View prevButton;
        public final View nextFastButton;
        public final View lastFastButton;

        public final RecyclerView featureList;
        public LinearLayout contentLayout;
        public final View splitLine;
        public final View bottomLine;
        public final TextView nameText;
        public final TextView descriptionText;
        public final ImageView deltaIcon;

        // support
        public LinearLayout supportLayout;
        public final RecyclerView supportList;

        public ProductViewHolder(@NonNull View itemView) {
            super(itemView);
            nextFastButton = itemView.findViewById(R.id.page_next2);
            lastFastButton = itemView.findViewById(R.id.page_last2);
            prevButton = itemView.findViewById(R.id.page_last);
            nextButton = itemView.findViewById(R.id.page_next);
            productBackground = itemView.findViewById(R.id.product_bg);
            contentLayout = itemView.findViewById(R.id.ll_content);
            featureList = itemView.findViewById(R.id.rcv_feature);
            splitLine = itemView.findViewById(R.id.split_line);
            bottomLine = itemView.findViewById(R.id.sp_line_bottom);
            nameText = itemView.findViewById(R.id.tv_name);
            descriptionText = itemView.findViewById(R.id.tv_description);
            deltaIcon = itemView.findViewById(R.id.iv_delta);
            RelativeLayout relativeLayout = itemView.findViewById(R.id.rl_content);

            supportLayout = itemView.findViewById(R.id.ll_support);
            supportList = itemView.findViewById(R.id.rcv_support);
        }
    }

    /**
     * Clips the delta icon to a right triangle with its right angle at the top-left. For a 20 by
     * 10 view the corners are (0,10), (0,0) and (20,0).
     */
    static class TriangleOutlineProvider extends ViewOutlineProvider {
        @Override
        public void getOutline(View view, Outline outline) {
            outline.setConvexPath(getTrianglePath(view));
        }

        private Path getTrianglePath(View view) {
            Path path = new Path();
            // 确定顶点位置
            int padding = 0;
            float width = (float) view.getWidth(); // 获取固定宽度
            float height = (float) view.getHeight(); // 获取固定高度
            path.moveTo(0 + padding, height); // 从左下角开始绘制
            path.lineTo(0 + padding, 0 + padding); // 绘制左侧顶点
            path.lineTo(width - padding, 0 + padding); // 绘制右侧顶点
            path.close(); // 闭合路径
            return path;
        }
    }

    /**
     * Connects one bound row's feature-grid expand and collapse events to this adapter. It keeps
     * the holder so it can show or hide the support section without a full rebind.
     */
    static class HardwareDeviceItemListener implements FeatureAdapter.ExpandListener {
        private HardwareProductAdapter adapter;
        private int position;
        private HardwareDeviceProduct item;
        private ProductViewHolder vh;

        public HardwareDeviceItemListener(HardwareProductAdapter adapter, HardwareDeviceProduct item, int position, ProductViewHolder vh) {
            this.adapter = adapter;
            this.item = item;
            this.position = position;
            this.vh = vh;
        }

        @Override
        public void expand() {
            // onExpand is reported only while the item's isExpand flag is false. This listener
            // sets gameExpand, not isExpand.
            if (!item.isExpand()) {
                if (adapter.expandListener != null) {
                    adapter.expandListener.onExpand();
                }
            }
            // Main rows record the state on their item, while the footer row only redraws row
            // products.size(). Both use the "expand" payload, which the payload bind ignores, so
            // the support section's visibility is set right after.
            if ((adapter.footerProducts.isEmpty() || position != (adapter.getItemCount() - 1))) {
                item.setGameExpand(true);
                adapter.notifyItemChanged(position, "expand");
            } else {
                adapter.notifyItemChanged(adapter.products.size(), "expand");
            }
            vh.supportLayout.setVisibility(View.VISIBLE);
        }

        @Override
        public void collapse() {
            if ((adapter.footerProducts.isEmpty() || position != (adapter.getItemCount() - 1))) {
                item.setGameExpand(false);
                adapter.notifyItemChanged(position, "expand");
            } else {
                adapter.notifyItemChanged(adapter.products.size(), "expand");
            }
            vh.supportLayout.setVisibility(View.GONE);
        }
    }
}
