/*
 * Bundles the adapter, product, row position and view holder of one hardware device row as a
 * DeviceItemCallback. All four are final and set once in the constructor.
 */
package app.adapter;

import com.zalverio.telribex.bean.HardwareDeviceProduct;

import app.listener.DeviceItemCallback;

public class HardwareDeviceItemListener implements DeviceItemCallback {

    public final HardwareProductAdapter.ProductViewHolder holder;
    public final HardwareDeviceProduct product;
    public final int position;
    public final HardwareProductAdapter outer;

    public HardwareDeviceItemListener(HardwareProductAdapter adapter, HardwareDeviceProduct product, int position, HardwareProductAdapter.ProductViewHolder holder) {

        this.outer = adapter;
        this.product = product;
        this.position = position;
        this.holder = holder;
    }
}
