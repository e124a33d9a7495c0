/*
 * Holds one page of payment records together with the total page count; every record field,
 * including amount and count, is kept as a String.
 */
package com.zalverio.telribex.bean;

import java.io.Serializable;
import java.util.List;

public class PaymentListBean implements Serializable {

    public int totalpage;
    public List<PaymentBean> list;

    public List<PaymentBean> getList() {
        return list;
    }

    public int getTotalpage() {
        return totalpage;
    }

    /**
     * A non-static inner class, so each PaymentBean holds a hidden reference to an enclosing
     * PaymentListBean, and Java serialization of a record writes that outer object too.
     */
    public class PaymentBean implements Serializable {

        public String amount;
        public String count;
        public String duration;
        public String orderno;
        public String paid;
        public String paidtime;
        public String paytype;
        public String subject;

        public String getAmount() {
            return amount;
        }

        public String getCount() {
            return count;
        }

        public String getDuration() {
            return duration;
        }

        public String getOrderno() {
            return orderno;
        }

        public String getPaid() {
            return paid;
        }

        public String getPaidtime() {
            return paidtime;
        }

        public String getPaytype() {
            return paytype;
        }

        public String getSubject() {
            return subject;
        }
    }
}
