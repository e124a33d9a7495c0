/*
 * Receives a list of supported apps along with a separate total count.
 */
package app.mvp.view;

import com.zalverio.telribex.bean.SupportApp;

import app.ui.base.BaseView;

import java.util.List;

public interface SupportAppView extends BaseView {
    void showSupportApps(List<SupportApp> applist,int total);
}
