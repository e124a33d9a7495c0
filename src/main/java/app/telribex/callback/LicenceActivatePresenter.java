/*
 * Sends three signed licence requests and shows their results on a LicenseView: activating
 * licences, looking up licences given as lines of text, and fetching activation records by
 * position. Each request builds a TreeMap holding the channel, action, session username, access
 * token, system and its own fields, then adds a sign computed over that map. The request runs on
 * the io scheduler and its result is delivered on the main thread. Code 0 passes the data to the
 * view when one is set, other codes show their mapped message, and network errors show -1.
 */
package app.telribex.callback;

import android.text.TextUtils;

import com.zalverio.telribex.bean.LisenceActivateInfo;
import com.zalverio.telribex.bean.LisenceInfo;
import com.zalverio.telribex.bean.LisenceRecordBean;
import com.zalverio.telribex.bean.NetResponse;

import app.api.AccountService;
import app.api.ApiClient;
import app.impl.PayHolder;
import app.mvp.view.LicenseView;
import app.session.SessionState;
import app.session.StringUtils;
import app.ui.base.BasePresenter;
import app.util.AppUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class LicenceActivatePresenter extends BasePresenter<LicenseView> {

  public final PayHolder model = new PayHolder();

  /**
   * Keeps only entries not marked invalid or activated. With generateParent each item is the
   * licence and its uuid joined by a hyphen, so L1 and U1 give "L1-U1", and entries without a uuid
   * are skipped. Without it, the bare licence is used.
   */
  public void activateLicences(List<LisenceInfo> licenceInfos, boolean generateParent) {
    ArrayList<String> parents = new ArrayList<>();
    for (LisenceInfo info : licenceInfos) {
      if (!TextUtils.isEmpty(info.getInvalid()) && info.getInvalid().equals("1")) {
        continue;
      }
      if (!TextUtils.isEmpty(info.getActiwated()) && info.getActiwated().equals("1")) {
        continue;
      }
      String item;
      if (generateParent && !TextUtils.isEmpty(info.getUuid())) {
        item = info.getLisence() + '-' + info.getUuid();
      } else if (generateParent) {
        continue;
      } else {
        item = info.getLisence();
      }
      parents.add(item);
    }
    StringBuilder plain = new StringBuilder();
    StringBuilder escaped = new StringBuilder();
    plain.append('[');
    escaped.append('[');
    // Both builders get the same items, plain as ["a","b"] and escaped as [\"a\",\"b\"], each
    // followed by a comma.
    for (String item : parents) {
      plain.append('"');
      plain.append(item);
      plain.append('"');
      plain.append(',');
      escaped.append("\\\"");
      escaped.append(item);
      escaped.append("\\\"");
      escaped.append(',');
    }
    // Removes the trailing comma. When no entry passed the filter, the only character is the
    // opening bracket, so it is removed instead and the list becomes just "]".
    plain.deleteCharAt(plain.length() - 1);
    plain.append(']');
    escaped.deleteCharAt(escaped.length() - 1);
    escaped.append(']');
    TreeMap<String, String> params = new TreeMap<>();
    params.put("channel", AccountService.channel);
    params.put("action", "activate_guest");
    params.put("username", SessionState.username);
    params.put("accesstoken", SessionState.accessToken);
    params.put("system", "android");
    // the signature is computed over the escaped list, the request carries the plain one
    params.put("lisence", escaped.toString());
    // TreeMap keeps its keys sorted, so sign sees the fields in key order. The sign field is added
    // only after it is computed.
    params.put("sign", StringUtils.sign(params));
    params.put("lisence", plain.toString());
    ApiClient.getInstance().getApi().activateLicense(params)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer<NetResponse>() {
      @Override public void onSubscribe(Disposable d) {

      }

      @Override public void onNext(NetResponse response) {
        int returnCode = response.getRc();
        if (returnCode == 0) {
          // On code 0 the data is cast to LisenceActivateInfo and shown only if a view is set. Any
          // other code goes to showError with its mapped message.
          if (view != null) {
            LisenceActivateInfo data = (LisenceActivateInfo) response.getData();
            view.showActivateResult(data);
          }
          return;
        }
        view.showError(returnCode, AppUtils.errorCodeMessage(returnCode));
      }

      @Override public void onError(Throwable e) {
        view.showError(-1, "错误");
      }

      @Override public void onComplete() {

      }
    });
  }

  /**
   * Joins the lines of s with hyphens, so "A\nB\nC" becomes "A-B-C". An empty string gives an
   * empty licence field, because the trailing hyphen is removed only when the length check passes.
   * Here the signed value is the same one that is sent.
   */
  public void queryLicences(String s) {
    ArrayList<String> allLines = new ArrayList<String>();
    try (BufferedReader reader = new BufferedReader(new StringReader(s))) {
      String line;
      while ((line = reader.readLine()) != null) {
        allLines.add(line);
      }
    } catch (IOException e) {
      e.printStackTrace();
    }
    StringBuilder joined = new StringBuilder();
    for (String line : allLines) {
      joined.append(line);
      joined.append('-');
    }
    if (joined.length() > 0) {
      joined.deleteCharAt(joined.length() - 1);
    }
    TreeMap<String, String> params = new TreeMap<>();
    params.put("channel", AccountService.channel);
    params.put("action", "query_lisences_info");
    params.put("username", SessionState.username);
    params.put("accesstoken", SessionState.accessToken);
    params.put("system", "android");
    params.put("lisence", joined.toString());
    params.put("sign", StringUtils.sign(params));
    ApiClient.getInstance().getApi().getLicenses(params)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer<NetResponse>() {
      @Override public void onSubscribe(Disposable d) {

      }

      @Override public void onNext(NetResponse response) {
        int returnCode = response.getRc();
        if (returnCode == 0) {
          if (view != null) {
            List<LisenceInfo> licenceInfo = (List<LisenceInfo>) response.getData();
            view.showLicenses(licenceInfo);
          }
          return;
        }
        view.showError(returnCode, AppUtils.errorCodeMessage(returnCode));
      }

      @Override public void onError(Throwable e) {
        view.showError(-1, "错误");
      }

      @Override public void onComplete() {

      }
    });
  }

  /**
   * Requests one page of activation records, sending index as the decimal position field. The data
   * is cast to a list of LisenceRecordBean.
   */
  public void queryActivatedRecords(int index) {
    TreeMap<String, String> params = new TreeMap<>();
    params.put("channel", AccountService.channel);
    params.put("action", "activated_record");
    params.put("username", SessionState.username);
    params.put("accesstoken", SessionState.accessToken);
    params.put("system", "android");
    params.put("position", String.valueOf(index));
    params.put("sign", StringUtils.sign(params));
    ApiClient.getInstance().getApi().getLicenseRecords(params)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer<NetResponse>() {
      @Override public void onSubscribe(Disposable d) {

      }

      @Override public void onNext(NetResponse response) {
        int returnCode = response.getRc();
        if (returnCode == 0) {
          if (view != null) {
            List<LisenceRecordBean> licenceInfo = (List<LisenceRecordBean>) response.getData();
            view.showLicenseRecords(licenceInfo);
          }
          return;
        }
        view.showError(returnCode, AppUtils.errorCodeMessage(returnCode));
      }

      @Override public void onError(Throwable e) {
        view.showError(-1, "错误");
      }

      @Override public void onComplete() {

      }
    });
  }
}
