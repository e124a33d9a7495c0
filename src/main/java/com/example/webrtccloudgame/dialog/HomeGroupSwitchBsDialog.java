/*
 * Abstract bottom-sheet base that also implements SubAccountView; its only constructor passes a
 * null context to BaseBottomSheetDialog.
 */
package com.example.webrtccloudgame.dialog;

import app.telribex.device.dialog.BaseBottomSheetDialog;
import app.mvp.view.SubAccountView;

public abstract class HomeGroupSwitchBsDialog extends BaseBottomSheetDialog implements SubAccountView     {

    protected HomeGroupSwitchBsDialog( ) {
        super(null);

    }



}
