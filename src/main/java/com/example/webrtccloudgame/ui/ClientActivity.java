package com.example.webrtccloudgame.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravefen.customview.view.CountingSizeView;
import com.example.webrtccloudgame.dialog.ScriptExecDialog;
import com.example.webrtccloudgame.view.DragFloatActionButton;
import com.example.webrtccloudgame.view.DragFloatTextView;
import com.example.webrtccloudgame.view.IosLikeToggleButton;
import com.example.webrtccloudgame.view.TouchSurfaceViewRender;
import com.microvirt.telribex.R;
import com.zalverio.telribex.bean.ClientBtnBean;
import com.zalverio.telribex.bean.DeviceInfo;
import com.zalverio.telribex.bean.GuestListBean;
import com.zalverio.telribex.bean.PositionInfo;
import com.zalverio.telribex.bean.ScriptBean;
import com.zalverio.telribex.view.ClientOpBasicView;
import com.zalverio.telribex.view.ClientOpProSeniorView;
import com.zalverio.telribex.view.ClientOpSeniorView;

import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.AudioTrack;
import org.webrtc.EglBase;
import org.webrtc.VideoSink;
import org.webrtc.VideoTrack;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.adapter.DeviceChoiceAdapter;
import app.adapter.ClientFeatureAdapter;
import app.callback.CancelableCallback;
import app.cloud.ui.ExitDialog;
import app.input.ClientListener;
import app.input.CommandSocketTaskAlt;
import app.input.PeerClient;
import app.input.PeerWaitCommand;
import app.input.PingCommand;
import app.input.VideoCommand;
import app.listeners.ClientAspectModeListener;
import app.listeners.AudioTipsCallback;
import app.listeners.ChangePhoneListener;
import app.listeners.ClientActionCallback;
import app.listeners.ClientActionRunnable;
import app.listeners.ClientPermissionCallback;
import app.listeners.ClientRefreshListener;
import app.listeners.ClientSessionListener;
import app.listeners.EmptyRunnable;
import app.listeners.RebootCallback;
import app.listeners.RecordCounterConsumer;
import app.listeners.RecordStartRunnable;
import app.listeners.RecordTimeConsumer;
import app.listeners.RootTipsCallback;
import app.listeners.RootTipsListener;
import app.listeners.HideInputRunnable;
import app.listeners.ShowInputRunnable;
import app.listeners.ClientVirtualKeyModeListener;
import app.mvp.view.DeviceView;
import app.packet.InputMessage;
import app.session.CloudStateCache;
import app.session.PermissionHelper;
import app.session.SessionState;
import app.session.StringUtils;
import app.telribex.callback.DeviceListCallback;
import app.telribex.callback.GuestPresenter;
import app.telribex.callback.GuestScriptPresenter;
import app.telribex.device.dialog.AudioBottomSheetDialog;
import app.telribex.device.dialog.DeviceChangeBottomSheet;
import app.telribex.device.dialog.GoogleBottomSheetDialog;
import app.telribex.device.dialog.LocationBottomSheetDialog;
import app.telribex.device.dialog.LocationTipsDialog;
import app.telribex.device.dialog.PluginSheet;
import app.telribex.device.dialog.RebootBottomSheet;
import app.telribex.device.dialog.ResolutionBottomSheet;
import app.telribex.device.dialog.RootSwitchBottomSheet;
import app.telribex.device.dialog.XposeBottomSheet;
import app.ui.base.BaseActivity;
import app.upload.TaskDispatcher;
import app.util.AppUtils;
import autodispose2.AutoDispose;
import autodispose2.AutoDisposeConverter;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;
import butterknife.OnClick;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import ui.popup.ResizePopup;
import ui.popup.VirtualPopup;

/**
 * Remote control of one cloud device: the deviceBean extra names the device; PeerClient
 * signs in to the signalling server, the device streams to it, and keys, touches and commands go
 * to the device. The signalling address is the cp_config setting "signaling url"; without it, the
 * device's own signal_ip/signal_port.
 */
public class ClientActivity extends BaseActivity implements ClientListener, CancelableCallback, DeviceView {

    public static final String TAG = "ClientActivity";
    public static final String SIGNALING_URL_KEY = "signaling url";

    // Bound by ClientActivity_ViewBinding.
    public View virtualSpline;
    public View virtualSpView;
    public ConstraintLayout uploadExtendsCl;
    public CountingSizeView countingView;
    public TouchSurfaceViewRender fullscreenRenderer;
    public DragFloatActionButton floatActionButton;
    public ImageView ivFloatPing;
    public TextView tvFloatPing;
    public ClientOpBasicView operateBasic;
    public LinearLayout opProSettingsLl;
    public TextView proQualityTv;
    public TextView proAspectTv;
    public EditText etInput;
    public View parentView;
    public ClientOpProSeniorView operateProfessionalSenior;
    public ClientOpSeniorView operateSenior;
    public RelativeLayout operateRl;
    public RelativeLayout operateLeftRl;
    public View operateBottomRl;
    public LinearLayout bottomVirtualView;
    public LinearLayout rightVirtualView;
    public RelativeLayout operateRightRl;
    public View floatVirtualView;
    public LinearLayout llProMode;
    public LinearLayout llProFunction;
    public View operateLandRightRl;
    public RelativeLayout operateLandTopRl;
    public TextView deviceNameTv;
    public TextView landNameTv;
    public RecyclerView operateBasicQualityRv;
    public RecyclerView rcvFeature;
    public TextView tvProMode;
    public TextView tvProFunciton;
    public TextView tvPing;
    public TextView tvName;
    public TextView tvID;
    public ImageView ivIcon;
    public TextView tvQuality;
    public RelativeLayout recordScriptRl;
    public DragFloatTextView recordTime;
    public LinearLayout recordOp;
    public LinearLayout recordLl;
    public LinearLayout cancelLl;
    public ImageView recordCounter;
    public TextView runningScriptStatus;
    public View functionView;
    public View functionHome;
    public View functionSetting;
    public RelativeLayout rlFunction;
    public View functionDevice;
    public View deviceGroup;
    public TextView tvDeviceGroup;
    public RecyclerView rcvDeviceGroup;
    public LinearLayout llMic;
    public LinearLayout llOrientation;
    public LinearLayout llAudio;
    public LinearLayout llIme;
    public IosLikeToggleButton toggleMic;
    public IosLikeToggleButton toggleIme;
    public IosLikeToggleButton toggleAudio;
    public IosLikeToggleButton toggleOrientation;
    public LinearLayout llWanMode;
    public LinearLayout llVirtual;
    public LinearLayout llResize;
    public TextView tvWanMode;
    public TextView tvVirtual;
    public TextView tvResize;
    public RecyclerView rcvQuality;

    public PeerClient peerClient;
    public EglBase eglBase;
    public GuestListBean guest;
    public GuestScriptPresenter scriptPresenter = new GuestScriptPresenter();
    public GuestPresenter commandSender = new GuestPresenter();
    public ResolutionBottomSheet resolutionDialog;
    public ScriptExecDialog scriptDialog;
    public DeviceChoiceAdapter deviceAdapter;
    public DeviceChangeBottomSheet deviceChangeDialog;
    public final List<ClientBtnBean> buttonList = new ArrayList<>();
    public ClientFeatureAdapter featureAdapter;
    public Disposable countdownTimer;
    public Disposable recordTimer;
    public volatile boolean recordModeActive;
    public VideoTrack remoteVideoTrack;
    public AudioTrack remoteAudioTrack;
    public VideoSink remoteVideoSink = frame -> {
    };
    public int aspectMode;
    public int qualityMode;
    public int virtualVisible;
    public int virtualDirection;
    public int feature;
    public int featureSupport;
    public int deviceIndex = -1;
    public int screenWidth = -1;
    public int screenHeight = -1;
    public int displayId;
    public int connectionState;
    public int counter;
    public int versionNumber;
    public String deviceToken;
    public String deviceHost;
    public int devicePort;
    public String relayHost;
    public int relayPort;
    public String peerId;
    public String label = "video";
    public String wanState = "";
    public ClientListener listener = this;

    /**
     * 1: refreshes the device state after a setting was sent (AudioModeConfirmListener).
     */
    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1 && guest != null) {
                scriptPresenter.queryStatus(guest, "get_device_type\n");
            }
        }
    };

    /** Told by CountingSizeView once the layout is measured. */
    public class CountingSizeListener implements CountingSizeView.CountingListener {
        public void onCount() {
            if (!isDestroyed()) {
                applyAspectRatio();
            }
        }
    }

    /** Holds the activity for ClientSettingsListener (answer of the input-display check). */
    public static class HoldStateListener {
        public final ClientActivity activity;

        public HoldStateListener(ClientActivity activity) {
            this.activity = activity;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_client;
    }

    @Override
    public boolean isSlideEnabled() {
        return false;
    }

    @Override
    public void initViews() {
        guest = (GuestListBean) getIntent().getSerializableExtra("deviceBean");
        if (guest == null) {
            finish();
            return;
        }
        CloudStateCache.currentGuest = guest;
        CloudStateCache.currentDevice = guest;
        deviceHost = guest.getIp();
        devicePort = parseNumber(guest.getPort());
        deviceToken = guest.getGuestuuid();
        relayHost = guest.signal_ip;
        relayPort = parseNumber(guest.signal_port);
        feature = guest.feature;
        featureSupport = guest.feature;
        deviceNameTv.setText(guest.nametag);
        landNameTv.setText(guest.nametag);
        tvName.setText(guest.nametag);
        tvID.setText(guest.getGuestuuid());
        synchronized (scriptPresenter) {
            scriptPresenter.view = this;
        }

        aspectMode = StringUtils.getIntPref(activity, "client_aspect_mode", 0);
        virtualDirection = StringUtils.getIntPref(activity, "mode_virtual_key_direction", 0);
        virtualVisible = StringUtils.getIntPref(activity, "mode_virtual_key_visible", 0);
        qualityMode = StringUtils.getIntPref(activity, "client_quality_mode", 2);
        showOpTips(StringUtils.getBoolean(activity, "mode_professional", false) ? 1 : 0);
        tvWanMode.setText(getResources().getStringArray(R.array.client_wan_mode_str)[StringUtils.getIntPref(activity, "clitent_wan_mode", SessionState.defaultWan)]);
        toggleMic.setChecked(AppUtils.micSupport);
        toggleIme.setChecked(AppUtils.fullscreenEnabled);
        toggleAudio.setChecked(AppUtils.audioSupport);
        toggleOrientation.setChecked(AppUtils.orientationSupport);
        updateResizeLabel();
        updateVirtualLabel();

        buttonList.addAll(operateSenior.buildButtons(feature, featureSupport, virtualDirection, virtualVisible));
        featureAdapter = new ClientFeatureAdapter(buttonList, 0);
        featureAdapter.listener = (index, item, position) -> handleFeatureAccess(item.isEnabled(), item.getOpType());
        rcvFeature.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
        rcvFeature.setAdapter(featureAdapter);
        deviceAdapter = new DeviceChoiceAdapter(CloudStateCache.guests, guest);
        deviceAdapter.listener = this::switchDevice;
        rcvDeviceGroup.setLayoutManager(new LinearLayoutManager(activity));
        rcvDeviceGroup.setAdapter(deviceAdapter);
        operateSenior.setListener(this);
        operateProfessionalSenior.setListener(this);
        operateBasic.setListener(this);
        countingView.setListener(new CountingSizeListener());
        floatActionButton.setCustomClickListener(() -> floatVirtualView.setVisibility(floatVirtualView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE));
        fullscreenRenderer.setListener(this::onRendererTouch);
        toggleMic.listener = (button, checked) -> {
            if (checked) {
                permissionHelper.checkAndRequestPermissions(activity, PermissionHelper.AUDIO_PERMISSIONS, 3, "", getString(R.string.client_mic_permission), new ClientPermissionCallback(this));
            } else {
                AppUtils.setMicSupport(false);
            }
        };
        toggleIme.listener = (button, checked) -> handler.post(checked ? new ShowInputRunnable(this) : new HideInputRunnable(this));

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        eglBase = EglBase.create();
        peerClient = new PeerClient(appContext, eglBase, this, displayId, deviceIndex, screenWidth, screenHeight);
        peerClient.deviceHost = deviceHost;
        peerClient.devicePort = devicePort;
        peerClient.deviceToken = deviceToken;
        peerClient.relayHost = relayHost;
        peerClient.relayPort = relayPort;
        peerClient.label = label;
        String url = StringUtils.getString(appContext, SIGNALING_URL_KEY);
        peerClient.signalingUrl = url != null ? url : "http://" + guest.signal_ip + ":" + guest.signal_port + "/";
        peerClient.backupUrl = "http://" + guest.signal_ip_backup + ":" + guest.signal_port_backup + "/";
        showLoading(getString(R.string.client_connecting));
        connectFromActivity(this);
    }

    /** Touches on the picture go to the device as text input messages. */
    public boolean onRendererTouch(TouchSurfaceViewRender view, MotionEvent event) {
        if (peerClient == null || view.getWidth() == 0 || view.getHeight() == 0) {
            return true;
        }
        int x = (int) (event.getX() * 10000 / view.getWidth());
        int y = (int) (event.getY() * 10000 / view.getHeight());
        peerClient.enqueueMessage(new InputMessage("TOUCH:" + event.getActionMasked() + ":" + x + ":" + y + "\n"));
        return true;
    }

    public static int parseNumber(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    public void sendKey(int keyCode) {
        if (peerClient != null) {
            peerClient.enqueueMessage(new InputMessage("KBDPR:" + keyCode + ":0\n"));
            peerClient.enqueueMessage(new InputMessage("KBDRL:" + keyCode + ":0\n"));
        }
    }

    @OnClick
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.client_upload_extends_cl) {
            uploadExtendsCl.setVisibility(View.GONE);
        } else if (id == R.id.client_professional_quality_tv) {
            handleMenuAction(3000);
        } else if (id == R.id.client_professional_aspect_tv) {
            handleMenuAction(3001);
        } else if (id == R.id.client_professional_virtual_tv) {
            handleMenuAction(3021);
        } else if (id == R.id.operate_rl) {
            operateRl.setVisibility(View.GONE);
        } else if (id == R.id.script_rl || id == R.id.running_script_status) {
            showScriptDialog(this);
        } else if (id == R.id.record_time) {
            peerClient.recordStopped = true;
        } else if (id == R.id.record_start_ll) {
            startRecordCountdown();
        } else if (id == R.id.record_cancel_ll) {
            showRecordState(this, 0);
        } else if (id == R.id.button_bottom_home || id == R.id.iv_float_home || id == R.id.button_record_home || id == R.id.button_bottom_second) {
            sendKey(3);
        } else if (id == R.id.button_bottom_back || id == R.id.iv_float_back || id == R.id.button_record_back || id == R.id.button_bottom_first) {
            sendKey(4);
        } else if (id == R.id.button_bottom_change || id == R.id.iv_float_change || id == R.id.button_record_recent) {
            sendKey(187);
        } else if (id == R.id.button_right_exit || id == R.id.button_bottom_exit || id == R.id.button_record_exit) {
            handleMenuAction(3009);
        } else if (id == R.id.button_right_default_mode || id == R.id.client_mode) {
            handleMenuAction(3002);
        } else if (id == R.id.button_volume_up || id == R.id.iv_float_plus) {
            scriptPresenter.volumeUp(guest);
        } else if (id == R.id.button_volume_down || id == R.id.iv_float_minus) {
            scriptPresenter.volumeDown(guest);
        } else if (id == R.id.button_right_shake) {
            handleMenuAction(3008);
        } else if (id == R.id.button_right_upload) {
            handleMenuAction(3007);
        } else if (id == R.id.button_right_screenshot) {
            handleMenuAction(3006);
        } else if (id == R.id.button_right_more) {
            operateRl.setVisibility(View.VISIBLE);
        } else if (id == R.id.client_upload_apk_fab) {
            uploadExtendsCl.setVisibility(View.GONE);
            startActivityForResult(new Intent(activity, UploadInstalledAppActivity.class), 0x9003);
        } else if (id == R.id.client_upload_file_fab) {
            uploadExtendsCl.setVisibility(View.GONE);
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("*/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            startActivityForResult(intent, 36866);
        }
    }

    /** Upload entry: a picked file (36866) or an installed app (0x9003) goes to FileUploadService. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || data == null || (requestCode != 36866 && requestCode != 0x9003)) {
            return;
        }
        String path = requestCode == 0x9003 ? data.getStringExtra("apkPath") : data.getData() == null ? null : app.session.FilePathResolver.getPathFromUri(activity, data.getData());
        if (android.text.TextUtils.isEmpty(path)) {
            StringUtils.makeText(appContext, getString(R.string.upload_path_error), Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(activity, com.example.webrtccloudgame.service.FileUploadService.class);
        intent.setAction("action_download");
        intent.putExtra("filename", data.getStringExtra("apkName"));
        intent.putExtra("filepath", path);
        startService(intent);
    }

    @OnClick
    public void functionClick(View view) {
        int id = view.getId();
        if (id == R.id.rl_function) {
            functionView.setVisibility(functionView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        } else if (id == R.id.tv_setting) {
            showFunctionPage(functionSetting);
        } else if (id == R.id.tv_name || id == R.id.tv_device_title) {
            showFunctionPage(functionDevice);
        } else if (id == R.id.iv_setting_back || id == R.id.iv_device_back) {
            showFunctionPage(functionHome);
        } else if (id == R.id.tv_quality) {
            handleMenuAction(3000);
        } else if (id == R.id.tv_ping) {
            functionView.setVisibility(View.GONE);
        }
    }

    public void showFunctionPage(View page) {
        functionHome.setVisibility(page == functionHome ? View.VISIBLE : View.GONE);
        functionSetting.setVisibility(page == functionSetting ? View.VISIBLE : View.GONE);
        functionDevice.setVisibility(page == functionDevice ? View.VISIBLE : View.GONE);
    }

    /** Feature buttons: a feature the device lacks only shows a tip. */
    public void handleFeatureAccess(boolean enabled, int opType) {
        if (!enabled) {
            StringUtils.makeText(appContext, getString(R.string.client_feature_unsupported), Toast.LENGTH_SHORT).show();
            return;
        }
        handleMenuAction(opType);
    }

    public void handleMenuAction(int opType) {
        switch (opType) {
            case 3000:
                qualityMode = (qualityMode + 1) % getResources().getStringArray(R.array.client_quality_names).length;
                applyQualityMode();
                break;
            case 3001: {
                ResizePopup popup = new ResizePopup(activity, aspectMode);
                popup.listener = new ClientAspectModeListener(this, popup);
                popup.showAtLocation(parentView, android.view.Gravity.CENTER, 0, 0);
                break;
            }
            case 3021:
            case 3022: {
                VirtualPopup popup = new VirtualPopup(activity, virtualDirection);
                popup.listener = new ClientVirtualKeyModeListener(this, popup, (RelativeLayout.LayoutParams) floatVirtualView.getLayoutParams());
                popup.showAtLocation(parentView, android.view.Gravity.CENTER, 0, 0);
                break;
            }
            case 3002:
                showOpTips(operateBasic.getVisibility() == View.VISIBLE ? 1 : 0);
                break;
            case 3003:
                sendKey(4);
                break;
            case 3004:
                sendKey(3);
                break;
            case 3005:
                sendKey(187);
                break;
            case 3006:
                commandSender.sendCommand(guest, "screencap -p /sdcard/Pictures/screenshot_" + System.currentTimeMillis() + ".png\n");
                StringUtils.makeText(appContext, getString(R.string.client_screenshot_saved), Toast.LENGTH_SHORT).show();
                break;
            case 3007:
                uploadExtendsCl.setVisibility(View.VISIBLE);
                break;
            case 3008:
                commandSender.sendCommand(guest, "setprop sys.shake 1\n");
                break;
            case 3009:
                new ClientActionRunnable(this, 0).run();
                break;
            case 3010:
                opProSettingsLl.setVisibility(opProSettingsLl.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
            // Google services (bit 1) and the plugin (bit 2) share the device's "feature" value.
            case 3011: {
                GoogleBottomSheetDialog sheet = new GoogleBottomSheetDialog(activity);
                showSheet(sheet, (index, value, total) -> scriptPresenter.sendShellCommandRetry(guest, "set_feature " + value + "\n"));
                queryDeviceStatus("feature", answer -> {
                    sheet.currentIndex = answer.optInt("result");
                    sheet.baseIndex = sheet.currentIndex & ~1;
                    sheet.toggleState = sheet.currentIndex & 1;
                    sheet.switchToggle.setChecked(sheet.toggleState == 1);
                    sheet.onSwitchChanged(sheet.switchToggle, sheet.toggleState == 1);
                });
                break;
            }
            case 3012: {
                XposeBottomSheet sheet = new XposeBottomSheet(activity);
                showSheet(sheet, (index, value, total) -> scriptPresenter.sendShellCommandRetry(guest, "set_feature " + value + "\n"));
                queryDeviceStatus("feature", answer -> {
                    sheet.originalIndex = answer.optInt("result");
                    sheet.currentStart = sheet.originalIndex & ~2;
                    sheet.selectIndex = sheet.originalIndex & 2;
                    sheet.toggle_switch.setChecked(sheet.selectIndex == 2);
                    sheet.onSwitchChanged(sheet.toggle_switch, sheet.selectIndex == 2);
                });
                break;
            }
            case 3013:
                deviceChangeDialog = new DeviceChangeBottomSheet(activity);
                showSheet(deviceChangeDialog, new ChangePhoneListener(this));
                queryDeviceStatus("profile", answer -> new DeviceListCallback(scriptPresenter).onSuccess(answer.toString()));
                break;
            case 3014:
                showSheet(new LocationTipsDialog(activity), new ClientRefreshListener(this));
                break;
            case 3015: {
                RootSwitchBottomSheet sheet = new RootSwitchBottomSheet(activity);
                showSheet(sheet, new RootTipsListener(this));
                queryDeviceStatus("su", answer -> {
                    sheet.originalState = answer.optInt("result");
                    sheet.toggle_switch.setChecked(sheet.originalState == 1);
                    sheet.onSwitchChanged(sheet.toggle_switch, sheet.originalState == 1);
                });
                break;
            }
            case 3017: {
                AudioBottomSheetDialog sheet = new AudioBottomSheetDialog(activity);
                showSheet(sheet, new AudioTipsCallback(this));
                queryDeviceStatus("audio_s2m", answer -> {
                    sheet.initialState = answer.optInt("result");
                    sheet.switchToggle.setChecked(sheet.initialState == 1);
                    sheet.onSwitchChanged(sheet.switchToggle, sheet.initialState == 1);
                });
                break;
            }
            case 3018:
                showRecordState(this, 1);
                break;
            case 3019:
                if (StringUtils.getBoolean(activity, "show script tips", true)) {
                    showSheet(new PluginSheet(activity), new ClientActionCallback(this));
                } else {
                    showScriptDialog(this);
                }
                break;
            case 3023: {
                ResolutionBottomSheet sheet = resolutionDialog = new ResolutionBottomSheet(activity);
                showSheet(sheet, new RootTipsCallback(this));
                queryDeviceStatus("resolution", answer -> {
                    sheet.selectedResolution = answer.optInt("result", -1);
                    sheet.parseResolutions(answer.toString());
                });
                break;
            }
            case 3024:
                showSheet(new RebootBottomSheet(activity), new RebootCallback(this));
                break;
            default:
                StringUtils.makeText(appContext, getString(R.string.client_feature_unsupported), Toast.LENGTH_SHORT).show();
                break;
        }
    }

    public void showSheet(app.telribex.device.dialog.BaseBottomSheetDialog sheet, app.listener.ItemCallback callback) {
        sheet.resultCallback = callback;
        sheet.show();
    }

    /**
     * Asks the device for one of its settings as the map sheet asks for its position:
     * {"op":"get","status":name}, answered with {"result":..}; the answer reaches apply on the main
     * thread.
     */
    public void queryDeviceStatus(String name, java.util.function.Consumer<JSONObject> apply) {
        TaskDispatcher.getInstance().sendPlain(deviceHost, devicePort, "{\"op\":\"get\",\"status\":\"" + name + "\"}", new app.codec.Callback<String>() {
            @Override
            public void onSuccess(String reply) {
                runOnUiThread(() -> {
                    try {
                        apply.accept(new JSONObject(reply));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                });
            }

            @Override
            public void onFailure(int code, String message) {
                showToast(message);
            }
        });
    }

    /** 0: the basic buttons, 1: the senior (professional) panel. */
    public void showOpTips(Integer mode) {
        StringUtils.putBoolean(activity, "mode_professional", mode == 1);
        operateBasic.setVisibility(mode == 0 ? View.VISIBLE : View.GONE);
        operateSenior.setVisibility(mode == 1 ? View.VISIBLE : View.GONE);
        operateProfessionalSenior.setVisibility(mode == 1 ? View.VISIBLE : View.GONE);
    }

    public void applyQualityMode() {
        String[] names = getResources().getStringArray(R.array.client_quality_names);
        tvQuality.setText(names[qualityMode]);
        proQualityTv.setText(names[qualityMode]);
        operateBasic.setClientQuality(names[qualityMode]);
        if (peerClient != null && peerClient.peerId != null && !"-1".equals(peerClient.peerId)) {
            peerClient.enqueueMessage(new InputMessage("QUALITY:" + qualityMode + "\n"));
        }
    }

    /** 0 keeps the device's aspect, 1 zooms, 2 fills the screen. */
    public void applyAspectRatio() {
        ViewSize size = new ViewSize(parentView.getWidth(), parentView.getHeight());
        if (size.width == 0 || size.height == 0) {
            return;
        }
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) fullscreenRenderer.getLayoutParams();
        if (aspectMode == 2 || screenWidth <= 0 || screenHeight <= 0) {
            params.width = size.width;
            params.height = size.height;
        } else {
            float scale = Math.min(size.width / (float) screenWidth, size.height / (float) screenHeight);
            params.width = (int) (screenWidth * scale);
            params.height = (int) (screenHeight * scale);
            if (aspectMode == 1) {
                params.width = Math.min(size.width, params.width * 11 / 10);
                params.height = Math.min(size.height, params.height * 11 / 10);
            }
        }
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        fullscreenRenderer.setLayoutParams(params);
    }

    public static class ViewSize {
        public final int width;
        public final int height;

        public ViewSize(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }

    public void updateResizeLabel() {
        String[] names = getResources().getStringArray(R.array.client_aspect_names);
        tvResize.setText(names[aspectMode]);
        proAspectTv.setText(names[aspectMode]);
        operateBasic.setAspectRatio(names[aspectMode]);
    }

    public void updateVirtualLabel() {
        String[] names = getResources().getStringArray(R.array.client_virtual_names);
        tvVirtual.setText(virtualVisible == 1 ? names[2] : names[virtualDirection]);
    }

    /** Virtual keys at the bottom (left-to-right or right-to-left), or the floating ball when hidden. */
    public void applyVirtualKeyLayout() {
        bottomVirtualView.setVisibility(virtualVisible == 0 ? View.VISIBLE : View.GONE);
        bottomVirtualView.setLayoutDirection(virtualDirection == 0 ? View.LAYOUT_DIRECTION_LTR : View.LAYOUT_DIRECTION_RTL);
        floatActionButton.setVisibility(virtualVisible == 1 ? View.VISIBLE : View.GONE);
        floatVirtualView.requestLayout();
    }

    public void sendProfileChange(int type) {
        scriptPresenter.sendShellCommandRetry(guest, "change_profile " + type + "\n");
        showLoading(getString(R.string.during_reload));
        handler.postDelayed(this::finish, 1500L);
    }

    public void dismissLoading() {
        hideLoading3();
    }

    // Called by PeerClient once the signalling server gave this client its id.
    public void onSignedIn(String id) {
        peerId = id;
        peerClient.mainThread = new Thread(new PeerWaitCommand(peerClient), "peer wait");
        peerClient.mainThread.start();
        peerClient.inputThread = new Thread(new CommandSocketTaskAlt(peerClient), "input");
        peerClient.inputThread.start();
        peerClient.receiveThread = new Thread(new VideoCommand(peerClient), "video");
        peerClient.receiveThread.start();
        peerClient.keepAliveThread = new Thread(new PingCommand(peerClient), "ping");
        peerClient.keepAliveThread.start();
        peerClient.startControlLoop();
        PeerClient.queryInputMethod(peerClient);
        peerClient.toggleMarketApp();
        scriptPresenter.checkInputDisplay(guest, new app.listeners.ClientSettingsListener(new HoldStateListener(this)));
    }

    // ICE state names, and "READY" after signing in.
    public void onWanState(String state) {
        wanState = state;
        runOnUiThread(() -> {
            if ("CONNECTED".equals(state) || "COMPLETED".equals(state)) {
                hideLoading3();
                deviceAdapter.running = true;
                deviceAdapter.notifyDataSetChanged();
            }
        });
    }

    // 1: the input channel to the device is open.
    public void setConnectionState(int state) {
        connectionState = state;
    }

    /**
     * Reasons from PeerClient/PingCommand: 0 the session ended, others a lost connection, which
     * offers to reconnect.
     */
    public void onConnectionEvent(int reason) {
        if (isFinishing()) {
            return;
        }
        runOnUiThread(() -> {
            if (reason == 0) {
                finish();
            } else {
                new ClientActionRunnable(this, reason).run();
            }
        });
    }

    public void handleJsBridgeCommand(String command, String value) {
        runOnUiThread(() -> {
            if ("showInput".equals(command)) {
                new ShowInputRunnable(this).run();
            } else if ("hideInput".equals(command)) {
                new HideInputRunnable(this).run();
            } else if ("orientation".equals(command) && AppUtils.orientationSupport) {
                setRequestedOrientation("1".equals(value) || "3".equals(value)
                        ? android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                        : android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else if ("clipboard".equals(command)) {
                android.content.ClipboardManager clipboard = (android.content.ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                clipboard.setPrimaryClip(android.content.ClipData.newPlainText("clipboard", value));
            }
        });
    }

    public void updatePing(long latency) {
        tvPing.setText(latency + "ms");
        tvFloatPing.setText(latency + "ms");
        ivFloatPing.setImageResource(latency < 100 ? R.drawable.ic_ping_good : latency < 300 ? R.drawable.ic_ping_fair : R.drawable.ic_ping_bad);
    }

    public void startRecordCountdown() {
        showRecordState(this, 3);
        countdownTimer = Observable.intervalRange(0, 4, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new RecordCounterConsumer(this, 3))
                .doOnComplete(new RecordStartRunnable(this))
                .subscribe();
    }

    public static ResolutionBottomSheet getResolutionDialog(ClientActivity activity) {
        return activity.resolutionDialog;
    }

    /** The saved macros of the device; the dialog's record button starts a new recording. */
    public static void showScriptDialog(ClientActivity activity) {
        if (activity.scriptDialog == null) {
            activity.scriptDialog = new ScriptExecDialog(activity.activity);
            activity.scriptDialog.callback = activity::onScriptAction;
            activity.scriptDialog.helper = activity.scriptPresenter::renameScript;
        }
        activity.scriptDialog.show();
        activity.scriptPresenter.loadScriptList();
    }

    /** 4 plays a macro, 6 stops it, 2 deletes it, 5 readies a new recording (actions of ScriptExecDialog). */
    public void onScriptAction(int type, ScriptBean script, int position) {
        if (type == 4) {
            scriptPresenter.sendShellCommandRetry(guest, "run_script " + script.getFileName() + " --speed=1.0 --loop_type=0 --loop_value=1 --loop_delay=0\n");
        } else if (type == 6) {
            scriptPresenter.sendShellCommandRetry(guest, "stop_script\n");
        } else if (type == 2) {
            scriptPresenter.executeScript(script.getFileName());
        } else if (type == 5) {
            showRecordState(this, 1);
        }
    }

    /** Device page: another of the user's devices takes over this session's screen. */
    public void switchDevice(GuestListBean device) {
        if (!device.getGuestuuid().equals(guest.getGuestuuid())) {
            startActivity(new Intent(activity, ClientActivity.class).putExtra("deviceBean", device).addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT));
            finish();
        }
    }

    /** Asks before leaving; reason 0 is the exit button, others a lost connection (reconnect). */
    public static void showExitTipsFrom(ClientActivity activity, int reason) {
        ExitDialog dialog = new ExitDialog(activity.activity);
        dialog.confirmListener = () -> {
            dialog.dismiss();
            if (reason == 0) {
                activity.finish();
            } else {
                activity.peerClient.disconnect();
                activity.peerClient.connect();
            }
        };
        dialog.showImmersive();
        dialog.setMessage(activity.getString(reason == 0 ? R.string.client_exit_tips : R.string.client_reconnect_tips));
    }

    public static void showLocationMapFrom(ClientActivity activity) {
        new LocationBottomSheetDialog(activity.activity, activity.scriptPresenter).show();
    }

    public static GuestScriptPresenter getPresenterForScript(ClientActivity activity) {
        return activity.scriptPresenter;
    }

    public static GuestScriptPresenter getPresenterForPing(ClientActivity activity) {
        return activity.scriptPresenter;
    }

    public static GuestScriptPresenter getPresenterForLink(ClientActivity activity) {
        return activity.scriptPresenter;
    }

    public static GuestScriptPresenter getPresenterForFile(ClientActivity activity) {
        return activity.scriptPresenter;
    }

    public static GuestScriptPresenter getPresenterForMode(ClientActivity activity) {
        return activity.scriptPresenter;
    }

    public static void connectFromActivity(ClientActivity activity) {
        activity.peerClient.connect();
    }

    /** The macro recording started: the timer runs until recording stops. */
    public static void startCountdown(ClientActivity activity) {
        activity.recordTimer = Observable.interval(0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new RecordTimeConsumer(activity))
                .doOnComplete(new EmptyRunnable(activity))
                .subscribe();
    }

    public static void hideFloatingControls(ClientActivity activity) {
        if (activity.recordTimer != null && !activity.recordTimer.isDisposed()) {
            activity.recordTimer.dispose();
        }
        showRecordState(activity, 0);
    }

    /** 0 normal, 1 ready to record, 2 recording, 3 counting down. */
    public static void showRecordState(ClientActivity activity, int state) {
        activity.recordOp.setVisibility(state == 1 ? View.VISIBLE : View.GONE);
        activity.recordCounter.setVisibility(state == 3 ? View.VISIBLE : View.GONE);
        activity.recordTime.setVisibility(state == 2 ? View.VISIBLE : View.GONE);
        if (state == 2) {
            activity.recordTime.setText("0:00:00");
        }
    }

    // The device shows its input field: the local keyboard follows it.
    public static void enterHoldState(ClientActivity activity) {
        activity.runOnUiThread(() -> activity.toggleIme.setChecked(true));
    }

    public static void exitHoldState(ClientActivity activity) {
        activity.runOnUiThread(() -> activity.toggleIme.setChecked(false));
    }

    @Override
    public void onDestroy() {
        if (countdownTimer != null) {
            countdownTimer.dispose();
        }
        if (recordTimer != null) {
            recordTimer.dispose();
        }
        if (peerClient != null) {
            peerClient.recordStopped = true;
            peerClient.signOutAndNotify(0);
            peerClient.close();
            peerClient.listener = null;
        }
        if (eglBase != null) {
            eglBase.release();
        }
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    // DeviceView: the script presenter reports the saved macros here.
    @Override
    public void showScripts(List<ScriptBean> scripts) {
        runOnUiThread(() -> scriptDialog.replaceScripts(scripts));
    }

    @Override
    public void showToast(String message) {
        runOnUiThread(() -> StringUtils.makeText(appContext, message, Toast.LENGTH_SHORT).show());
    }

    @Override
    public <T> AutoDisposeConverter<T> bindUntilDestroy() {
        return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, androidx.lifecycle.Lifecycle.Event.ON_DESTROY));
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showError(int type, String msg) {
    }

    @Override
    public void showWarning(String msg) {
    }

    @Override
    public void showFailure(int errorCode, String msg) {
    }

    @Override
    public void showDeviceDetail(DeviceInfo info) {
    }

    @Override
    public void showDevices(List<DeviceInfo> info) {
    }

    @Override
    public void showCount(int count) {
    }

    @Override
    public void updateStatus(int status, boolean clone) {
    }

    @Override
    public void showPosition(PositionInfo position) {
    }

    @Override
    public void showMessage(String message) {
    }

    /** The device's phone models (its answer to "profile") fill the change-phone sheet. */
    @Override
    public void showOnlineDevices(List<DeviceInfo> onlineDevices) {
        if (deviceChangeDialog != null) {
            // DeviceAdapter's first three rows are the random, custom and pick-from-list choices.
            deviceChangeDialog.devices.clear();
            for (int i = 0; i < 3; i++) {
                deviceChangeDialog.devices.add(new DeviceInfo());
            }
            deviceChangeDialog.devices.addAll(onlineDevices);
            deviceChangeDialog.deviceAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onLoadMore() {
    }

    @Override
    public void onDeviceListEmpty() {
    }
}
