/*
 * Declares how a license screen shows an activation result, the available licenses and the license
 * records.
 */
package app.mvp.view;

import com.zalverio.telribex.bean.LisenceActivateInfo;
import com.zalverio.telribex.bean.LisenceInfo;
import com.zalverio.telribex.bean.LisenceRecordBean;

import app.ui.base.BaseView;

import java.util.List;

public interface LicenseView extends BaseView {

    void showActivateResult(LisenceActivateInfo info);
    void showLicenses(List<LisenceInfo> rechargeInfoList);
    void showLicenseRecords(List<LisenceRecordBean>rechargeInfoList);
}
