/*
 * Carries one guest device record: its network endpoints (ip, port, signalling and backup
 * endpoints, stun, wan address and port), module identity, name tag and several status flags. It
 * extends SelectableItem, and selection runs through the overridden isSelected/setSelected pair
 * backed by the selected field. getNameLetter turns the name tag into upper-case initials,
 * converting Chinese characters with pinyin4j. getWanIps splits the semicolon-separated wan_ip
 * string into a list. Equality and hashing both use status, ip and port, so two records for the
 * same endpoint with different status are not equal. The class is Serializable and marks number
 * transient.
 */
package com.zalverio.telribex.bean;

import android.text.TextUtils;

import app.model.SelectableItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class GuestListBean extends SelectableItem implements Serializable {
    public String endtime;
    public String currenttime;
    public int feature;
    public String guest_storage_destroy_time;
    public String guestuuid;
    public String ip;
    public String module;
    public String module_tag;
    public String module_name;
    public String nametag;
    public String port;
    public String signal_ip;
    public String signal_ip_backup;
    public String signal_port;
    public String signal_port_backup;
    public String stun;
    public String wan_ip;
    public String wan_port;
    /**
     * Transient, so Java serialization skips it and a deserialized copy has number null.
     */
    public transient String number;
    /**
     * Volatile, so a status written on one thread is visible to reads on another. Status also
     * feeds equals and hashCode, so changing it while the object is in a hash-based set or map
     * leaves it in the wrong bucket.
     */
    public volatile int status;
    public int assistance;
    public boolean belonged = false;
    public boolean selected = false;
    public int noclick;

    /**
     * Builds the upper-case initials of the name tag, converting Chinese characters to pinyin first.
     */
    public String getNameLetter() {
        String strLetters = "";
        String letter = "";
        // nametag must be non-null, because length() is called on it directly.
        String tagName = nametag;
        int tagNameLength = tagName.length();
        // Each character is handled on its own. A character in U+4E00..U+9FA5 becomes its first
        // pinyin reading, in lower case and without tone. Any other character is kept as it is.
        // The result is upper-cased and its first character is appended. For a tag of "tv box"
        // every character is kept, so the result is "TV BOX".
        for (int i = 0; i < tagNameLength; i++) {
            String alphabet = String.valueOf(tagName.charAt(i));
            char[] mChars = alphabet.toCharArray();
            // A new formatter with the same settings is built for every character.
            HanyuPinyinOutputFormat formatter = new HanyuPinyinOutputFormat();
            formatter.setCaseType(HanyuPinyinCaseType.LOWERCASE);
            formatter.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
            alphabet = "";
            for (int j = 0; j < mChars.length; j++) {
                if (String.valueOf(mChars[j]).matches("[\\u4E00-\\u9FA5]")) {
                    try {
                        String[] pinyins = PinyinHelper.toHanyuPinyinStringArray(
                                mChars[j], formatter);
                        // When the lookup yields null, nothing is added. The converted text stays
                        // empty and the length check below skips it, so the output is shorter than
                        // the tag.
                        if (pinyins != null) {
                            // For a character with several readings, only the first one is used.
                            alphabet += pinyins[0];
                        }
                    } catch (BadHanyuPinyinOutputFormatCombination e) {
                        // A bad format combination is only logged, and the character then
                        // contributes nothing.
                        e.printStackTrace();
                    }
                } else {
                    alphabet += mChars[j];
                }
            }
            alphabet = alphabet.toUpperCase();
            int v = alphabet.length();
            // The body runs exactly once. It appends the first character of the converted text, or
            // nothing if that text is empty.
            for (int j = 0; j <= 0; j++) {
                if (alphabet.length() > 0) {
                    letter = String.valueOf(alphabet.charAt(0));
                    strLetters += letter;
                }
            }
        }
        return strLetters;
    }


    @Override
    public boolean equals(Object obj) {
        // A null argument throws at getClass(). Requiring the exact class means no subclass
        // instance is ever equal to a GuestListBean.
        if (GuestListBean.class != obj.getClass()){
            return false;
        }
        GuestListBean guestListBean = (GuestListBean) obj;
        // If either side has a null ip or port, the result is false, even when a record is
        // compared with itself.
        if (getIp() == null || guestListBean.getIp() == null || getPort() == null || guestListBean.getPort() == null) {
            return false;
        }
        return ( guestListBean.getStatus() == getStatus() && guestListBean.getIp() .equals( getIp()) && guestListBean.getPort().equals( getPort() ) );
    }

    @Override
    public int hashCode() {
        // Uses the same three fields as equals, so equal records hash alike, and a null ip or port
        // adds 0. Example: status 1 with ip and port both null gives 31*(31*1+0)+0 = 961.
        int result = getStatus();
        result = 31 * result + (getIp() != null ? getIp().hashCode() : 0);
        result = 31 * result + (getPort() != null ? getPort().hashCode() : 0);
        return result;
    }

    public int getAssistance() {
        return assistance;
    }

    public String getCurrenttime() {
        return currenttime;
    }

    public String getEndtime() {
        return endtime;
    }

    public int getFeature() {
        return feature;
    }

    public String getGuest_storage_destroy_time() {
        return guest_storage_destroy_time;
    }

    public String getGuestuuid() {
        return guestuuid;
    }

    public String getIp() {
        return ip;
    }

    public String getModule() {
        return module;
    }

    public String getModule_name() {
        return module_name;
    }

    public String getModule_tag() {
        return module_tag;
    }

    public String getNametag() {
        return nametag;
    }

    public int getNoclick() {
        return noclick;
    }

    public String getNumber() {
        return number;
    }

    public String getPort() {
        return port;
    }

    public String getSignal_ip() {
        return signal_ip;
    }

    public String getSignal_ip_backup() {
        return signal_ip_backup;
    }

    public String getSignal_port() {
        return signal_port;
    }

    public String getSignal_port_backup() {
        return signal_port_backup;
    }

    public int getStatus() {
        return status;
    }

    public String getStun() {
        return stun;
    }

    public List<String> getWanIps() {
        // A null or empty wan_ip gives a new, modifiable empty list.
        if (TextUtils.isEmpty(wan_ip)) {
            return new ArrayList<>();
        }
        try {
            // Arrays.asList returns a fixed-size list, so callers cannot add to it or remove from
            // it, unlike the empty fallbacks. Example: "a;b;" gives ["a","b"], because split drops
            // trailing empty strings.
            return Arrays.asList(wan_ip.split(";"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }

    public String getWanPort() {
        return wan_port;
    }

    public boolean isBelonged() {
        return belonged;
    }

    /**
     * Overrides SelectableItem's accessor to read this class's own selected field.
     */
    @Override
    public boolean isSelected() {
        return selected;
    }

    public void setAssistance(int assistance) {
        this.assistance = assistance;
    }

    public void setBelonged(boolean belonged) {
        this.belonged = belonged;
    }

    public void setCurrenttime(String currenttime) {
        this.currenttime = currenttime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public void setFeature(int feature) {
        this.feature = feature;
    }

    public void setGuest_storage_destroy_time(String guest_storage_destroy_time) {
        this.guest_storage_destroy_time = guest_storage_destroy_time;
    }

    public void setGuestuuid(String guestuuid) {
        this.guestuuid = guestuuid;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public void setModule_name(String module_name) {
        this.module_name = module_name;
    }

    public void setModule_tag(String module_tag) {
        this.module_tag = module_tag;
    }

    public void setNametag(String nametag) {
        this.nametag = nametag;
    }

    public void setNoclick(int noclick) {
        this.noclick = noclick;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setPort(String port) {
        this.port = port;
    }

    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setSignal_ip(String signal_ip) {
        this.signal_ip = signal_ip;
    }

    public void setSignal_ip_backup(String signal_ip_backup) {
        this.signal_ip_backup = signal_ip_backup;
    }

    public void setSignal_port(String signal_port) {
        this.signal_port = signal_port;
    }

    public void setSignal_port_backup(String signal_port_backup) {
        this.signal_port_backup = signal_port_backup;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStun(String stun) {
        this.stun = stun;
    }

    @Override
    public String toString() {
        return "GuestListBean{" +
                "endtime='" + endtime + '\'' +
                ", currenttime='" + currenttime + '\'' +
                ", feature=" + feature +
                ", guest_storage_destroy_time='" + guest_storage_destroy_time + '\'' +
                ", guestuuid='" + guestuuid + '\'' +
                ", ip='" + ip + '\'' +
                ", module='" + module + '\'' +
                ", module_tag='" + module_tag + '\'' +
                ", module_name='" + module_name + '\'' +
                ", nametag='" + nametag + '\'' +
                ", port='" + port + '\'' +
                ", signal_ip='" + signal_ip + '\'' +
                ", signal_ip_backup='" + signal_ip_backup + '\'' +
                ", signal_port='" + signal_port + '\'' +
                ", signal_port_backup='" + signal_port_backup + '\'' +
                ", stun='" + stun + '\'' +
                ", number='" + number + '\'' +
                ", status=" + status +
                ", assistance=" + assistance +
                ", noclick=" + noclick +
                ", belonged=" + belonged +
                ", selected=" + selected +
                '}';
    }
}
