package app.session;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.zalverio.telribex.bean.ADInfo;
import com.zalverio.telribex.bean.ContactInfo;
import com.zalverio.telribex.bean.GuestListBean;
import com.zalverio.telribex.bean.HardwareDeviceProduct;
import com.zalverio.telribex.bean.LoginInfo;
import com.zalverio.telribex.bean.ModuleBean;
import com.zalverio.telribex.bean.NewguestListBean;
import com.zalverio.telribex.bean.RechargeInfo;
import com.zalverio.telribex.bean.RechargeList;
import com.zalverio.telribex.bean.UserInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Cached account data shared by the screens: the devices and their groups, the device models,
 * the product lists and the device list layout mode.
 */
public class CloudStateCache {

    /**
     * A running job; flagged cancelled on logout.
     */
    public static class Task {
        public volatile boolean cancelled;
    }

    public static List<GuestListBean> guests = new ArrayList<>();
    public static List<NewguestListBean> newGuests = new ArrayList<>();
    public static List<ModuleBean> modules = new ArrayList<>();
    public static List<HardwareDeviceProduct> hardwareDevices = new ArrayList<>();
    public static List<HardwareDeviceProduct> products = new ArrayList<>();
    public static List<HardwareDeviceProduct> hardwareProducts = new ArrayList<>();
    public static final Map<String, Task> tasks = new ConcurrentHashMap<>();
    /** Device list layout: 0 pager, 1 grid, 2 list. */
    public static int state;
    public static boolean hardwareReady;
    public static ContactInfo contactInfo;
    public static GuestListBean currentGuest;
    public static GuestListBean currentDevice;
    public static String cloudDisk;
    public static RechargeList rechargeList;
    public static RechargeInfo rechargeInfo;
    public static ADInfo adInfo;
    public static String bdVid;

    public static void onLogin(LoginInfo info) {
        if (info == null) {
            return;
        }
        if (info.getNewguestList() != null) {
            setGroups(info.getNewguestList());
        }
        cloudDisk = info.getUserstoragesize();
        SessionState.onLogin(info);
    }

    /**
     * Reads the account data a server reply carries (user fields, device groups, device models).
     */
    public static void parseCloudState(Object data) {
        if (data == null) {
            return;
        }
        Gson gson = new Gson();
        JsonElement tree = gson.toJsonTree(data);
        if (!tree.isJsonObject()) {
            return;
        }
        JsonObject object = tree.getAsJsonObject();
        UserInfo info = gson.fromJson(object, UserInfo.class);
        SessionState.saveUserInfo(info);
        cloudDisk = info.getUserstoragesize();
        if (object.has("newguestList") && object.get("newguestList").isJsonArray()) {
            List<NewguestListBean> groups = gson.fromJson(object.get("newguestList"),
                    new TypeToken<List<NewguestListBean>>() {
                    }.getType());
            setGroups(groups);
        }
        if (object.has("modules") && object.get("modules").isJsonArray()) {
            List<ModuleBean> list = gson.fromJson(object.get("modules"),
                    new TypeToken<List<ModuleBean>>() {
                    }.getType());
            modules.clear();
            modules.addAll(list);
        }
    }

    /**
     * Keeps the device groups and, flattened, every device in them.
     */
    public static void setGroups(List<NewguestListBean> groups) {
        newGuests.clear();
        guests.clear();
        for (NewguestListBean group : groups) {
            newGuests.add(group);
            if (group.getList() != null) {
                guests.addAll(group.getList());
            }
        }
        currentDevice = guests.isEmpty() ? null : guests.get(0);
        // The cloud disk and macros are reached through a device; until one is opened, the first.
        if (currentGuest == null || !guests.contains(currentGuest)) {
            currentGuest = currentDevice;
        }
    }

    public static void setHardwareDevices(List<HardwareDeviceProduct> list) {
        hardwareDevices.clear();
        hardwareDevices.addAll(list);
        products.clear();
        products.addAll(list);
        hardwareReady = true;
    }

    public static void setHardwareProducts(List<HardwareDeviceProduct> list) {
        hardwareProducts.clear();
        hardwareProducts.addAll(list);
    }
}
