/*
 * Holds a price calculation as a list of PaymentBean lines plus a total and a deduction, all kept
 * as strings. Each PaymentBean line carries a name, price, count, amount, duration and two ids.
 * getCountNumber is the only method that turns any of this text into a number.
 */
package com.zalverio.telribex.bean;

import java.util.List;

public class CalPrice extends BaseBean {

    public List<PaymentBean> payment;

    public String total_amount;

    public String deduct;

    public String getDeduct() {
        return deduct;
    }

    public List<PaymentBean> getPayment() {
        return payment;
    }

    public String getTotal_amount() {
        return total_amount;
    }

    public void setPayment(List<PaymentBean> payment) {
        this.payment = payment;
    }

    public void setTotal_amount(String total_amount) {
        this.total_amount = total_amount;
    }

    public static class PaymentBean {

        public String name;

        public String price;

        public String count;

        public String amount;

        public String duration;

        public String productId;

        public String package_id;

        public String getAmount() {
            return amount;
        }

        public String getCount() {
            return count;
        }

        /**
         * Returns the integer after a leading '×' in count, so " ×3 " gives 3. It returns 0 when
         * price starts with '-'. It also returns 0 when count is null, lacks the '×' prefix or is
         * only '×'. A null price throws NullPointerException, because that check sits outside the
         * try.
         */
        public int getCountNumber() {
            if (price.startsWith("-")) {
                return 0;
            }
            // Any parse failure, such as "×a" or a number beyond int range, is swallowed and falls
            // through to return 0.
            try {
                if (count != null && count.trim().startsWith("×") && count.trim().length() > 1) {
                    return Integer.parseInt(count.trim().substring(1).trim());
                }
            } catch (Exception e) {
            }
            return 0;
        }

        public String getDuration() {
            return duration;
        }

        public String getName() {
            return name;
        }

        public String getPackage_id() {
            return package_id;
        }

        public String getPrice() {
            return price;
        }

        public String getProductId() {
            return productId;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        @Override
        public String toString() {
            return "PaymentBean{" +
                    "name='" + name + '\'' +
                    ", price='" + price + '\'' +
                    ", count='" + count + '\'' +
                    ", amount='" + amount + '\'' +
                    ", duration='" + duration + '\'' +
                    ", productId='" + productId + '\'' +
                    ", package_id='" + package_id + '\'' +
                    '}';
        }
    }
}
