package app.adapter;

import com.zalverio.telribex.bean.HardwareDeviceProduct;

import app.listener.DeviceItemCallback;

/**
 * Keeps the adapter, product, bound position and view holder of one device row for use as a
 * DeviceItemCallback.
 */
public class HardwareDeviceItemListener implements DeviceItemCallback {

    public final ProductAdapter2.ProductViewHolder holder;
    public final HardwareDeviceProduct product;
    public final int position;
    public final ProductAdapter2 outer;

    public HardwareDeviceItemListener(ProductAdapter2 adapter, HardwareDeviceProduct product, int position, ProductAdapter2.ProductViewHolder holder) {

        this.outer = adapter;
        this.product = product;
        this.position = position;
        this.holder = holder;
    }
}
