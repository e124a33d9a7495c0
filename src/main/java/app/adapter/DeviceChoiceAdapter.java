/*
 * Lists guest devices to choose from, each row with its module icon and name. The row whose
 * guestuuid matches currentDevice gets a status label reading running or connecting, depending on
 * the running flag. Row clicks reach OnDeviceClickListener only while running is true. When
 * metrics is set, binding replaces the layout's margins, icon size and text sizes with pixel
 * values computed from its density. The last row hides its divider and gets extra bottom space.
 */
package app.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.microvirt.telribex.R;
import com.zalverio.telribex.bean.GuestListBean;

import app.session.ModuleIconLoader;

import java.util.List;

public class DeviceChoiceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  public GuestListBean currentDevice;
  public List<GuestListBean> guestList;
  public OnDeviceClickListener listener;
  /**
   * Drives two things: the current device's label text and color (running or connecting), and
   * whether row clicks are passed on at all. False blocks every row click.
   */
  public boolean running = false;

  /**
   * Optional. When null, the sizes from the inflated layout and the dimension resource are used
   * unchanged.
   */
  public DisplayMetrics metrics;

  /**
   * Converts dp to whole pixels, rounding half up. Example: 17 dp at density 2.75 gives 46.75 +
   * 0.5 = 47.25, cast to 47. Needs metrics to be non-null.
   */
  public int dpToPx(float dpValue) {
    final float scale = metrics.density;
    return (int) (dpValue * scale + 0.5f);
  }

  public DeviceChoiceAdapter(List<GuestListBean> guestList, GuestListBean currentDevice) {
    this.guestList = guestList;
    this.currentDevice = currentDevice;
  }

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_device_choice, parent, false);
    return new DeviceChoiceViewHolder(view);
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    DeviceChoiceViewHolder viewHolder = (DeviceChoiceViewHolder) holder;
    // Every size is set again on each bind, so recycled rows always carry the metrics-based
    // values.
    if (metrics != null) {
      LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) viewHolder.contentLayout.getLayoutParams();
      params.leftMargin = dpToPx(17);
      params.rightMargin = dpToPx(17);
      viewHolder.contentLayout.setLayoutParams(params);
      LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) viewHolder.iconView.getLayoutParams();
      params1.topMargin = dpToPx(11);
      params1.bottomMargin = dpToPx(11);
      params1.height = dpToPx(26);
      params1.width = dpToPx(26);
      viewHolder.iconView.setLayoutParams(params1);
      LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) viewHolder.nameText.getLayoutParams();
      params2.leftMargin = dpToPx(7);
      viewHolder.nameText.setLayoutParams(params2);
      // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the size is taken as the pixel value already
      // converted from 13 dp.
      viewHolder.nameText.setTextSize(0, dpToPx(13));
      viewHolder.selectedText.setTextSize(0, dpToPx(13));
      LinearLayout.LayoutParams params3 = (LinearLayout.LayoutParams) viewHolder.divider.getLayoutParams();
      params3.leftMargin = dpToPx(17);
      params3.rightMargin = dpToPx(17);
      viewHolder.divider.setLayoutParams(params3);
    }

    GuestListBean device = guestList.get(position);
    viewHolder.nameText.setText(device.getNametag());

    viewHolder.itemView.setOnClickListener(v -> {
      if (listener != null && running) {
        listener.onItemClick(device);
      }
    });

    ModuleIconLoader.loadModuleIcon(viewHolder.iconView, device.getModule());

    if (position == guestList.size() - 1) {
      viewHolder.divider.setVisibility(View.GONE);
    } else {
      viewHolder.divider.setVisibility(View.VISIBLE);
    }

    // An empty guestuuid never counts as current. currentDevice must be non-null as soon as any
    // row has a non-empty guestuuid, because its id is read here.
    if (!TextUtils.isEmpty(device.getGuestuuid()) && device.getGuestuuid().equals(currentDevice.getGuestuuid())) {
      viewHolder.selectedText.setVisibility(View.VISIBLE);
      if (running) {
        viewHolder.selectedText.setText(R.string.device_running);
        viewHolder.selectedText.setTextColor(Color.parseColor("#3CFFAC"));
      } else {
        viewHolder.selectedText.setTextColor(Color.parseColor("#FFD569"));
        viewHolder.selectedText.setText(R.string.during_connection);
      }
    } else {
      viewHolder.selectedText.setVisibility(View.GONE);
    }

    // The cast to RecyclerView.LayoutParams and the margin change are wrapped, so a failure is
    // only logged and the rest of the bind still stands.
    try {
      RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
      // The last row gets 15 dp of bottom space, or the dimension resource when metrics is absent.
      // Every other row is reset to 0, because holders are reused across positions.
      if (position == getItemCount() - 1) {
        if (metrics != null) {
          params.bottomMargin = dpToPx(15);
        } else {
          params.bottomMargin = holder.itemView.getResources().getDimensionPixelSize(R.dimen.recharge_upgrade_padding_15);
        }
      } else {
        params.bottomMargin = 0;
      }
      holder.itemView.setLayoutParams(params);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
    // Passes straight to the base class, which performs a full bind, so any payloads make no
    // difference.
    super.onBindViewHolder(holder, position, payloads);
  }

  @Override
  public int getItemCount() {
    return guestList.size();
  }

  public interface OnDeviceClickListener {
    void onItemClick(GuestListBean device);
  }

  public static class DeviceChoiceViewHolder extends RecyclerView.ViewHolder {

    public TextView selectedText;
    public TextView nameText;
    public ImageView iconView;
    public View divider;
    public View contentLayout;

    public DeviceChoiceViewHolder(View view) {
      super(view);

      selectedText = view.findViewById(R.id.tv_selected);
      nameText = view.findViewById(R.id.tv_name);
      iconView = view.findViewById(R.id.iv_icon);
      divider = view.findViewById(R.id.sp_line);
      contentLayout = view.findViewById(R.id.ll_content);
    }


  }

}
