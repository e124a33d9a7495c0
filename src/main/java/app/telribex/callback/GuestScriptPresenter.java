/*
 * Runs scripts and shell commands on a guest through the TaskDispatcher singleton and reports
 * results to a DeviceView. Listing, running and renaming scripts go through sendCommand or
 * sendEncryptedText with no guest address, and a successful run or rename reloads the list.
 * Per-guest work uses submitChunked or sendPlain with the bean's ip and the port parsed from its
 * string; submitChunked also takes the guest uuid. Most callbacks that touch the view first check
 * isViewAttached, and most failure callbacks do nothing.
 */
package app.telribex.callback;

import com.zalverio.telribex.bean.GuestListBean;
import com.zalverio.telribex.bean.ScriptBean;

import app.impl.AppRepository;
import app.mvp.view.ConfirmCallback;
import app.mvp.view.DeviceView;
import app.mvp.view.Listener;
import app.ui.base.BasePresenter;

import io.reactivex.rxjava3.disposables.Disposable;

import app.codec.Callback;
import app.upload.TaskDispatcher;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GuestScriptPresenter extends BasePresenter<DeviceView> {

  public final Listener model;

  public Disposable disposable;
  public GuestScriptPresenter() {
    new ArrayList<ScriptBean>();
    model = new AppRepository();
  }

  /**
   * Sends four sendevent writes to one input device as a single line joined by semicolons and
   * ended by a newline: code 114 with value 1, an all-zero event, code 114 with value 0, then
   * another all-zero event.
   */
  public void volumeDown(GuestListBean guestBean) {
    String command = "sendevent /dev/input/event0 1 114 1;"
        + "sendevent /dev/input/event0 0 0 0;"
        + "sendevent /dev/input/event0 1 114 0;"
        + "sendevent /dev/input/event0 0 0 0;"
        + '\n';
    sendShellCommand(guestBean, command);
  }

  /**
   * The same four-write sequence as volumeDown, using code 115.
   */
  public void volumeUp(final GuestListBean guestBean) {
    final String command = "sendevent /dev/input/event0 1 115 1;"
        + "sendevent /dev/input/event0 0 0 0;"
        + "sendevent /dev/input/event0 1 115 0;"
        + "sendevent /dev/input/event0 0 0 0;"
        + '\n';
    sendShellCommand(guestBean, command);
  }

  /**
   * The reply is dropped if the view detached while the request was pending, and failures are
   * silent.
   */
  public void loadScriptList() {
    TaskDispatcher.getInstance().sendCommand(1, 0, "", new Callback() {
      @Override public void onSuccess(Object val) {
        String value = (String) val;
        if (!isViewAttached()) {
          return;
        }
        ArrayList<ScriptBean> scriptBeans = new ArrayList<>();

        // each line: name###...###createTime
        String[] lines = value.split("\n");
        for (String line : lines) {
          // Only lines with at least three tokens are kept, and token 1 is ignored, so
          // "demo###x###t1" gives the name demo and the time t1, while "demo###x" is skipped.
          String[] tokens = line.split("###");
          if (tokens.length < 3) {
            continue;
          }
          ScriptBean scriptBean = new ScriptBean();
          scriptBean.setCreateTime(tokens[2]);
          scriptBean.setFileName(tokens[0]);
          scriptBeans.add(scriptBean);
        }
        view.showScripts(scriptBeans);
      }

      @Override public void onFailure(int code, String message) {

      }
    });
  }

  public static volatile int finishedTasks;
  public static volatile int activeTasks;

  /**
   * Works in two steps. It first fetches the script list and parses it the same way loadScriptList
   * does, then asks the guest for its running scripts and passes the parsed list to
   * ScriptNameCallback. Nothing is sent if the view is detached at call time.
   */
  public void queryRunningScripts(final GuestListBean bean) {
    if (!isViewAttached()) {
      return;
    }
    TaskDispatcher.getInstance().sendCommand(1, 0, "", new GuestCallback(this, bean) {
      @Override public void onSuccess(Object val) {
        String value = (String) val;
        List<ScriptBean> remove = new ArrayList<>();
        String[] lines = value.split("\n");
        for (String line : lines) {
          String[] tokens = line.split("###");
          if (tokens.length < 3) {
            continue;
          }
          ScriptBean scriptBean = new ScriptBean();
          scriptBean.setCreateTime(tokens[2]);
          scriptBean.setFileName(tokens[0]);
          remove.add(scriptBean);
        }

        TaskDispatcher client = TaskDispatcher.getInstance();
        client.submitChunked(bean.getIp()
            , Integer.parseInt(bean.getPort())
            , bean.getGuestuuid()
            , "query_running_script\n"
            , new ScriptNameCallback(this, remove));
      }

      @Override public void onFailure(int code, String message) {


      }
    });


  }


  /**
   * Sends the chosen script name with a second argument of 1, where listing uses 0. On success the
   * list is reloaded and the reply text is not used.
   */
  public void executeScript(final String selectScript) {
    Callback callback = new Callback() {
      @Override public void onSuccess(Object val) {
        String value = (String) val;
        loadScriptList();
      }

      @Override public void onFailure(int code, String message) {

      }
    };

    TaskDispatcher.getInstance().sendCommand(1, 1, selectScript, callback);

  }

  public void renameScript(String oldName, String newName) {
    // The names are inserted as they are, separated by a space and ended by a newline, so a.js and
    // b.js give "rename_script a.js b.js\n". A success reloads the script list.
    final String command = String.format("rename_script %s %s\n", oldName, newName);
    TaskDispatcher.getInstance()
        .sendEncryptedText(command, new Callback() {
          @Override public void onSuccess(Object val) {
            Integer value = (Integer) val;
            String display = command + " " + value;
            loadScriptList();
          }

          @Override public void onFailure(int code, String message) {

          }
        });
  }

  public void sendCommand(final int mode
      , final GuestListBean bean
      , final String command) {

    int port = Integer.parseInt(bean.getPort());
    final TaskDispatcher client = TaskDispatcher.getInstance();
    client.sendPlain(bean.getIp(), port, command, new Callback() {
      @Override public void onSuccess(Object val) {
        String value = (String) val;
        if (!isViewAttached()) {
          return;
        }
        try {
          // A reply with no result defaults to "1" in mode 0 and to "0" in other modes. So {} ends
          // as updateStatus(0, true) in mode 0 but as updateStatus(1, false) in mode 1.
          String defVal = mode == 0 ? "1" : "0";
          JSONObject object = new JSONObject(value);
          String result = object.optString("result", defVal);
          // Mode 2 always reports the raw result through showFailure, whatever its value.
          if (mode == 2) {
            view.showFailure(mode, result);
            return;
          }
          if ("failure".equals(result)) {
            view.updateStatus(mode, mode == 0);
            return;
          }
          if ("0".equals(result)) {
            view.updateStatus(mode, false);
            return;
          }
        } catch (JSONException e) {
          e.printStackTrace();
        }
        // Reached for any other result and also when the reply is not valid JSON, so text that
        // cannot be parsed counts as success.
        view.updateStatus(mode, true);
      }

      @Override public void onFailure(int code, String message) {
        if (!isViewAttached()) {
          return;
        }
        // A transport failure is handled like a "failure" result: the status is true only in mode
        // 0.
        view.updateStatus(mode, mode == 0);
      }
    });
  }

  /**
   * A null bean sends nothing, and the reply is discarded.
   */
  public void sendShellCommand(final GuestListBean bean, final String command) {
    if (bean == null) {
      return;
    }
    int port = Integer.parseInt(bean.getPort());
    TaskDispatcher client = TaskDispatcher.getInstance();
    client.submitChunked(bean.getIp(), port, bean.getGuestuuid()
        , command
        , new Callback() {
          @Override public void onSuccess(Object val) {
            String value = (String) val;
          }

          @Override public void onFailure(int code, String message) {

          }
        });
  }

  // resends on failure, at most 11 attempts in total
  public final void sendWithRetry(final String ip, final int port, final String uuid, final String command,
      final int retry) {
    // retry counts the attempts already made and starts at 0. Each failure resends at once with
    // retry + 1, and a success ends the chain.
    if (retry > 10) {
      return;
    }
    final int next = retry + 1;
    TaskDispatcher.getInstance().submitChunked(ip, port, uuid, command, new Callback() {
      @Override public void onSuccess(Object val) {
        String value = (String) val;
      }

      @Override public void onFailure(int code, String message) {
        sendWithRetry(ip, port, uuid, command, next);
      }
    });
  }

  /**
   * Unlike sendShellCommand, a port that is not a number ends the call quietly instead of
   * throwing.
   */
  public void sendShellCommandRetry(final GuestListBean bean, final String command) {
    int port;
    try {
      port = Integer.parseInt(bean.getPort());
    } catch (NumberFormatException e) {
      return;
    }
    sendWithRetry(bean.getIp(), port, bean.getGuestuuid(), command, 0);
  }

  /**
   * Hands the caller's callback straight to submitChunked. If the port does not parse, nothing is
   * sent and the callback is never called.
   */
  public void sendCommandWithCallback(final GuestListBean guestBean, final String command, Callback<String> callback) {
    int port;
    try {
      port = Integer.parseInt(guestBean.getPort());
    } catch (NumberFormatException e) {
      return;
    }
    TaskDispatcher.getInstance().submitChunked(guestBean.getIp(), port, guestBean.getGuestuuid(), command, callback);
  }

  /**
   * {"result":"7"} shows 7 and a missing result shows 0. "failure" or malformed JSON shows -1, and
   * a transport failure shows 0.
   */
  public void queryStatus(final GuestListBean guestBean, final String command) {
    int port = Integer.parseInt(guestBean.getPort());
    TaskDispatcher.getInstance().sendPlain(guestBean.getIp(), port, command
        , new Callback() {
          @Override public void onSuccess(Object val) {
            String value = (String) val;
            if (!isViewAttached()) {
              return;
            }
            try {
              JSONObject object = new JSONObject(value);
              String count = object.optString("result", "0");
              if ("failure".equals(count)) {
                view.showCount(-1);
              } else {
                int count1 = Integer.parseInt(count);
                view.showCount(count1);
              }
            } catch (JSONException e) {
              e.printStackTrace();
              view.showCount(-1);
            }
          }

          @Override public void onFailure(int code, String message) {
            view.showCount(0);
          }
        });
  }

  /**
   * Sends two independent queries, sys.showinput and then ro.showinput, that share one callback.
   * The callback can therefore fire twice, once per reply, in whatever order the replies arrive.
   */
  public void checkInputDisplay(GuestListBean bean, final ConfirmCallback callback) {
    int port = Integer.parseInt(bean.getPort());
    TaskDispatcher client = TaskDispatcher.getInstance();
    String command;
    command = "getprop sys.showinput\n";
    client.submitChunked(bean.getIp(), port
        , bean.getGuestuuid(), command
        , new Callback() {
          @Override public void onSuccess(Object val) {
            String value = (String) val;
            if (value.isEmpty()) {
              return;
            }
            try {
              // A trimmed reply of 0 cancels and 1 confirms; any other number, or text that does
              // not parse, leaves the callback untouched.
              final int result = Integer.parseInt(value.trim());
              if (result == 0) {
                callback.onCancel();
              }
              if (result == 1) {
                callback.onConfirm();
              }
            } catch (Exception e) {
              e.printStackTrace();
            }
          }

          @Override public void onFailure(int code, String message) {

          }
        });
    command = "getprop ro.showinput\n";
    client.submitChunked(bean.getIp(), port
        , bean.getGuestuuid(), command
        , new Callback() {
          @Override public void onSuccess(Object val) {
            String value = (String) val;
            if (value.isEmpty()) {
              return;
            }
            try {
              final int result = Integer.parseInt(value.trim());
              if (result == 0) {
                callback.onCancel();
              }
              if (result == 1) {
                callback.onConfirm();
              }
            } catch (Exception e) {
              e.printStackTrace();
            }
          }

          @Override public void onFailure(int code, String message) {

          }
        });
  }
}
