/*
 * Declares how a sub-account screen shows a general result, update and delete responses, the
 * sub-account count, the list inside its network response, and an empty state.
 */
package app.mvp.view;

import com.zalverio.telribex.bean.BaseResponse;
import com.zalverio.telribex.bean.NetResponse;
import com.zalverio.telribex.bean.SubAccount;

import app.ui.base.BaseView;

import java.util.List;

public interface SubAccountView extends BaseView {


    void showSubAccountResult(BaseResponse resp);

    void showSubAccountUpdate(BaseResponse resp);

    void showSubAccountDelete(BaseResponse resp);

    void showSubAccountCount(int size);

    void showSubAccounts(NetResponse<List<SubAccount>> list);

    void onSubAccountEmpty();
}
