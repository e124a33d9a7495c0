/*
 * Sends each string in items to the server through ByteCrypto.exchange, one at a time, and
 * collects the decrypted replies in the same order. The whole list goes to callback.onSuccess only
 * after every item has been processed.
 */
package app.upload;

import java.util.ArrayList;
import java.util.List;

import app.net.ByteCrypto;
import app.codec.Callback;
import app.packet.Packet;

import webtrc.ss.CryptFactory;
import webtrc.ss.ICrypt;

/**
 * 依次加密发送列表中的每条数据，并把解密后的响应（失败时为空串）回调给调用方
 */
public class BatchEncryptTask implements Runnable {

    public final Callback callback;
    public final List items;

    public BatchEncryptTask(final TaskDispatcher dispatcher, final List items, final Callback callback) {
        this.items = items;
        this.callback = callback;
    }

    @Override
    public void run() {
        List results = new ArrayList<>();

        for (int i = 0; i < items.size(); i++) {
            String item = (String) items.get(i);
            byte[] header = Packet.ofCommand(8).toBytes();
            // x encrypts the command-8 header and then the item body, and y is passed to exchange
            // and decrypts the reply; a new pair is created for each item.
            ICrypt x = CryptFactory.get("aes-128-cfb", CryptFactory.AES_PWD);
            ICrypt y = CryptFactory.get("aes-128-cfb", CryptFactory.AES_PWD);
            byte[] result = ByteCrypto.exchange(x.encrypt(header),
                    x.encrypt(item.getBytes()), y);

            // A null from exchange still adds an empty string, so results holds one entry per item
            // at the same index as its input.
            if (result != null) {
                results.add(new String(y.decrypt(result)));
            } else {
                results.add("");
            }
        }

        callback.onSuccess(results);
    }

}
