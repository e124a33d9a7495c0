package app.session;

import com.microvirt.telribex.R;
import com.zalverio.telribex.bean.FeatureInfo;
import com.zalverio.telribex.bean.ModuleBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The cloud phone features: two every phone has, then one per feature bit (entry i + 2 is bit i,
 * its feature value is i), and the script speed steps.
 */
public class FeatureCatalog {

    /** Script speeds; index 9 (1.0) is the default. */
    public static final float[] zoomLevels = {0.1f, 0.2f, 0.3f, 0.4f, 0.5f, 0.6f, 0.7f, 0.8f, 0.9f,
            1.0f, 1.5f, 2.0f, 2.5f, 3.0f, 4.0f, 5.0f};

    public static final List<FeatureInfo> features = new ArrayList<>();

    static {
        features.add(new FeatureInfo(R.mipmap.feature_online, R.string.feature_online, true, "云手机全天在线运行", "online", -1));
        features.add(new FeatureInfo(R.mipmap.feature_standalone, R.string.feature_standalone, true, "独立系统，数据互不影响", "standalone", -1));
        features.add(new FeatureInfo(R.mipmap.feature_gms_enable, R.string.feature_gms, false, "支持谷歌服务框架", "gms", 0));
        features.add(new FeatureInfo(R.mipmap.feature_plugin_enable, R.string.feature_plugin, false, "支持Xposed插件", "xposed", 1));
        features.add(new FeatureInfo(R.mipmap.feature_random_enable, R.string.feature_random, false, "一键更换设备信息", "newphone", 2));
        features.add(new FeatureInfo(R.mipmap.feature_position_enable, R.string.feature_position, false, "自定义设备位置", "location", 3));
        features.add(new FeatureInfo(R.mipmap.feature_root_enable, R.string.feature_root, false, "开启ROOT权限", "root", 4));
        features.add(new FeatureInfo(R.mipmap.feature_camera_enable, R.string.feature_camera, false, "使用本机摄像头扫码", "camera", 5));
        features.add(new FeatureInfo(R.mipmap.feature_adb_enable, R.string.feature_adb, false, "支持ADB调试", "adb", 6));
        features.add(new FeatureInfo(R.mipmap.feature_script_enable, R.string.feature_script, false, "录制并运行脚本", "script", 7));
        features.add(new FeatureInfo(R.mipmap.feature_audio_enable, R.string.feature_audio, false, "传输云手机声音", "audio", 8));
    }

    public static ModuleBean findModule(String module) {
        for (ModuleBean bean : CloudStateCache.modules) {
            if (bean.getModule() != null && bean.getModule().equals(module)) {
                return bean;
            }
        }
        return null;
    }

    /** A phone of sourceModule may move to targetModule: the same model, or one its allow_upgrade lists. */
    public static boolean canUpgrade(String sourceModule, String targetModule) {
        if (sourceModule == null || targetModule == null) {
            return false;
        }
        if (sourceModule.equals(targetModule)) {
            return true;
        }
        ModuleBean bean = findModule(sourceModule);
        return bean != null && bean.getAllow_upgrade() != null && bean.getAllow_upgrade().contains(targetModule);
    }

    /** The model can be upgraded to another one. */
    public static boolean isSupported(String module) {
        ModuleBean bean = findModule(module);
        return bean != null && bean.getAllow_upgrade() != null && !bean.getAllow_upgrade().isEmpty();
    }
}
