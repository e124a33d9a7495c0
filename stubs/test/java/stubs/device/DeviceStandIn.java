package stubs.device;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import app.net.ByteUtils;
import webtrc.ss.CryptFactory;
import webtrc.ss.ICrypt;

/**
 * A plain stand-in for rented cloud devices. It listens on 127.0.0.1 and on one more loopback
 * address for each device ({@link #nextHost()}), decodes the app's packets
 * with the app's own cipher (webtrc.ss.CryptFactory, "aes-128-cfb", AES_PWD) and answers:
 * <ul>
 * <li>command packets (Packet, the command text follows the header): screencap writes a small PNG
 * at its -o path, "pm list packages" lists {@link #packages}, get_device_type, getprop, settings
 * get, query_running_script and rename_script answer; reboot, factory_reset, change_profile,
 * setprop, run_script, stop_script and anything else are acknowledged with "0"; status queries
 * (command 8, JSON {"op":"get","status":name}) get the answer in {@link #status}, else
 * {"result":"1"}; {"op":"set","status":name,"value":v} and the shell command "set_name v" store
 * v as name's result;</li>
 * <li>PairPacket: 0,0 lists the cloud disk ("name###size###time" lines, time in epoch seconds), 0,1 deletes a file,
 * 1,0 lists the scripts, 1,1 deletes a script;</li>
 * <li>AuthPacket (upload): status 0, reply {@link #uploadReply} ("0"), then stores the raw bytes in {@link #files()};</li>
 * <li>LongPacket: returns the device file at the packet's path (screenshots);</li>
 * <li>SessionPacket / DevicePacket: status 0, then records what comes in; "ping" gets a plain 0;
 * a record session (type 8) answers "stop_record" with "upload_script_success".</li>
 * </ul>
 * Everything that reaches it is recorded: {@link #commands()} (command texts, one per request, as
 * sent), {@link #packets()} (one line per header: kind, type, command, flag, uuid).
 */
public class DeviceStandIn {

    public static final String HOST = "127.0.0.1";
    /** A 1x1 PNG, the answer to screencap. */
    public static final byte[] SMALL_PNG = {
            (byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10, 0, 0, 0, 13, 'I', 'H', 'D', 'R', 0, 0, 0, 1, 0, 0, 0, 1,
            8, 2, 0, 0, 0, (byte) 0x90, 'w', 'S', (byte) 0xde, 0, 0, 0, 12, 'I', 'D', 'A', 'T', 8, (byte) 0xd7,
            99, (byte) 0xf8, (byte) 0xcf, (byte) 0xc0, 0, 0, 3, 1, 1, 0, 24, (byte) 0xdd, (byte) 0x8d, (byte) 0xb0,
            0, 0, 0, 0, 'I', 'E', 'N', 'D', (byte) 0xae, 'B', '`', (byte) 0x82};

    /** Installed apps, as "package###name###versionCode###versionName". */
    public final List<String> packages = Collections.synchronizedList(new ArrayList<>(java.util.Arrays.asList(
            "com.example.game###示例游戏###12###1.2.0",
            "com.example.chat###示例聊天###3###3.0.1")));
    /**
     * Answers to status queries, by status name, as JSON texts: the resolutions the device offers
     * (the current one as result) and its phone models (config_0 the current one).
     */
    public final Map<String, String> status = Collections.synchronizedMap(new LinkedHashMap<>());

    {
        status.put("resolution", "{'result':'1','resolution_info':[{'description':'720x1280','mode':'0'},"
                + "{'description':'1080x1920','mode':'1'},{'description':'1440x2560','mode':'2'}]}");
        JsonObject models = new JsonObject();
        models.addProperty("config_0", model("Xiaomi", "MI 10", "861234567890123"));
        models.addProperty("config_1", model("HUAWEI", "P40", "861234567890456"));
        models.addProperty("config_2", model("OPPO", "Reno5", "861234567890789"));
        JsonObject profile = new JsonObject();
        profile.add("result", models);
        status.put("profile", profile.toString());
        status.put("feature", "{'result':'0'}");
    }

    private static String model(String brand, String model, String imei) {
        JsonObject device = new JsonObject();
        device.addProperty("brand", brand);
        device.addProperty("model", model);
        device.addProperty("display_name", brand + "-" + model);
        device.addProperty("imei", imei);
        device.addProperty("android_id", Integer.toHexString(imei.hashCode()));
        return device.toString();
    }

    /** Reply to an upload request: "0" send the data, "1" already stored, "2" cloud disk full. */
    public volatile String uploadReply = "0";
    /** Saved macros, by name, with their create time. */
    public final Map<String, String> scripts = Collections.synchronizedMap(new LinkedHashMap<>());

    private final List<String> commands = Collections.synchronizedList(new ArrayList<>());
    /** Shell command texts received, each as "uuid text". */
    public final List<String> sent = Collections.synchronizedList(new ArrayList<>());
    private final List<String> packets = Collections.synchronizedList(new ArrayList<>());
    private final Map<String, byte[]> files = Collections.synchronizedMap(new LinkedHashMap<>());
    private final Map<String, byte[]> deviceFiles = Collections.synchronizedMap(new LinkedHashMap<>());
    private final List<Socket> open = Collections.synchronizedList(new ArrayList<>());
    private final List<ServerSocket> servers = new ArrayList<>();
    private ServerSocket server;
    private int nextHost = 2;

    /** Starts listening on 127.0.0.1:port (0 = any free port); returns the port. */
    public synchronized int start(int port) throws IOException {
        server = listen(HOST, port);
        return server.getLocalPort();
    }

    /**
     * Answers on one more loopback address (127.0.0.2, .3, ...) at the same port, as each rented
     * device has its own address; returns it. Addresses that something else holds are skipped.
     */
    public synchronized String nextHost() {
        while (nextHost < 255) {
            String host = "127.0.0." + nextHost++;
            try {
                listen(host, port());
                return host;
            } catch (IOException ignored) {
            }
        }
        throw new IllegalStateException("no free loopback address");
    }

    private ServerSocket listen(String host, int port) throws IOException {
        ServerSocket server = new ServerSocket(port, 50, InetAddress.getByName(host));
        servers.add(server);
        Thread acceptor = new Thread(() -> {
            while (!server.isClosed()) {
                try {
                    Socket socket = server.accept();
                    open.add(socket);
                    Thread worker = new Thread(() -> serve(socket), "device stand-in connection");
                    worker.setDaemon(true);
                    worker.start();
                } catch (IOException e) {
                    return;
                }
            }
        }, "device stand-in");
        acceptor.setDaemon(true);
        acceptor.start();
        return server;
    }

    public synchronized void stop() {
        for (ServerSocket s : servers) {
            try {
                s.close();
            } catch (IOException ignored) {
            }
        }
        synchronized (open) {
            for (Socket socket : open) {
                try {
                    socket.close();
                } catch (IOException ignored) {
                }
            }
            open.clear();
        }
    }

    public int port() {
        return server.getLocalPort();
    }

    /** Command texts received, in order (e.g. "reboot\n", "pair 0,1 a.txt", "record stop"). */
    public List<String> commands() {
        synchronized (commands) {
            return new ArrayList<>(commands);
        }
    }

    /** True once a received command text starts with the given prefix. */
    public boolean received(String prefix) {
        for (String command : commands()) {
            if (command.startsWith(prefix)) {
                return true;
            }
        }
        return false;
    }

    /** Headers received: "kind type command flag uuid". */
    public List<String> packets() {
        synchronized (packets) {
            return new ArrayList<>(packets);
        }
    }

    /** The cloud disk: uploaded files by name (name + extension). */
    public Map<String, byte[]> files() {
        synchronized (files) {
            return new LinkedHashMap<>(files);
        }
    }

    /** Puts a file on the cloud disk. */
    public void putFile(String name, byte[] content) {
        files.put(name, content);
    }

    /** Files written on the device itself (screencap -o path). */
    public Map<String, byte[]> deviceFiles() {
        synchronized (deviceFiles) {
            return new LinkedHashMap<>(deviceFiles);
        }
    }

    // ---- connection handling ----

    private void serve(Socket socket) {
        ICrypt in = CryptFactory.get("aes-128-cfb", CryptFactory.AES_PWD);
        ICrypt out = CryptFactory.get("aes-128-cfb", CryptFactory.AES_PWD);
        try {
            InputStream is = socket.getInputStream();
            OutputStream os = socket.getOutputStream();
            byte[] lengthBytes = in.decrypt(readFully(is, 16 + 4));
            int length = ByteUtils.decode(lengthBytes);
            DataInputStream body = new DataInputStream(new ByteArrayInputStream(in.decrypt(readFully(is, length))));
            int kind = body.readUnsignedByte();
            int type = body.readInt();
            int command = body.readInt();
            int flag = body.readInt();
            byte[] data = new byte[body.readInt()];
            body.readFully(data);
            packets.add((char) kind + " " + type + " " + command + " " + flag + " " + new String(data, "UTF-8"));
            switch (kind) {
                case 'P':
                    String text = new String(in.decrypt(readAll(is)), "UTF-8");
                    commands.add(text);
                    sent.add(new String(data, "UTF-8") + " " + text);
                    reply(os, out, command == 8 ? statusQuery(text) : shell(text));
                    break;
                case 'R':
                    int commandType = body.readInt();
                    int parentId = body.readInt();
                    String payload = readString(body);
                    readAll(is);
                    commands.add("pair " + commandType + "," + parentId + " " + payload);
                    reply(os, out, pair(commandType, parentId, payload));
                    break;
                case 'A':
                    upload(body, is, os, out);
                    break;
                case 'L':
                    String path = readString(body);
                    readAll(is);
                    commands.add("fetch " + path);
                    byte[] content = deviceFiles.get(path);
                    if (content != null) {
                        os.write(out.encrypt(content));
                    }
                    os.flush();
                    break;
                default:
                    session(type, is, os, in, out);
                    break;
            }
        } catch (IOException ignored) {
        } finally {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
            open.remove(socket);
        }
    }

    private void reply(OutputStream os, ICrypt out, String text) throws IOException {
        os.write(out.encrypt(text.getBytes("UTF-8")));
        os.flush();
    }

    private String shell(String text) {
        String command = text.trim();
        if (command.startsWith("screencap")) {
            String path = option(command, "-o");
            if (path != null) {
                deviceFiles.put(path, SMALL_PNG);
            }
            return "0";
        }
        if (command.startsWith("pm list packages")) {
            StringBuilder list = new StringBuilder();
            synchronized (packages) {
                for (String p : packages) {
                    list.append("package:").append(p).append('\n');
                }
            }
            return list.toString();
        }
        if (command.startsWith("get_device_type")) {
            return "1";
        }
        if (command.startsWith("getprop")) {
            return "0";
        }
        if (command.startsWith("settings get secure default_input_method")) {
            return "com.android.inputmethod.latin/.LatinIME";
        }
        if (command.startsWith("query_running_script")) {
            return "";
        }
        if (command.startsWith("set_")) {
            String[] parts = command.split("\\s+");
            String name = parts[0].substring(4);
            String old = status.get(name);
            JsonObject state = old == null ? new JsonObject() : JsonParser.parseString(old).getAsJsonObject();
            state.addProperty("result", parts[parts.length - 1]);
            status.put(name, state.toString());
            return "0";
        }
        if (command.startsWith("rename_script")) {
            String[] parts = command.split(" ");
            if (parts.length >= 3 && scripts.containsKey(parts[1])) {
                scripts.put(parts[2], scripts.remove(parts[1]));
            }
            return "0";
        }
        return "0";
    }

    private String statusQuery(String text) {
        String name = between(text, "\"status\":\"", "\"");
        if (name != null && text.contains("\"op\":\"set\"")) {
            status.put(name, "{'result':'" + between(text, "\"value\":\"", "\"") + "'}");
        }
        String answer = name == null ? null : status.get(name);
        return (answer == null ? "{'result':'1'}" : answer).replace('\'', '"');
    }

    private String pair(int commandType, int parentId, String payload) {
        Map<String, ?> store = commandType == 0 ? files : scripts;
        if (parentId == 1) {
            String name = payload.substring(payload.lastIndexOf('/') + 1);
            store.remove(name);
            return "0";
        }
        StringBuilder list = new StringBuilder();
        synchronized (store) {
            for (Map.Entry<String, ?> entry : store.entrySet()) {
                if (commandType == 0) {
                    list.append(entry.getKey()).append("###").append(((byte[]) entry.getValue()).length)
                            .append("###").append("1767225600").append('\n');
                } else {
                    list.append(entry.getKey()).append("###0###").append(entry.getValue()).append('\n');
                }
            }
        }
        return list.toString();
    }

    private void upload(DataInputStream body, InputStream is, OutputStream os, ICrypt out) throws IOException {
        String name = readString(body);
        String extension = readString(body);
        long size = body.readLong();
        String md5 = readString(body);
        commands.add("upload " + name + extension + " " + size + " " + md5);
        os.write(out.encrypt(ByteUtils.encode(0)));
        os.flush();
        os.write(uploadReply.getBytes());
        os.flush();
        if ("0".equals(uploadReply)) {
            files.put(name + extension, readFully(is, (int) size));
        }
    }

    private void session(int type, InputStream is, OutputStream os, ICrypt in, ICrypt out) throws IOException {
        os.write(out.encrypt(ByteUtils.encode(0)));
        os.flush();
        byte[] buffer = new byte[4096];
        int length;
        try {
            while ((length = is.read(buffer)) != -1) {
                byte[] chunk = new byte[length];
                System.arraycopy(buffer, 0, chunk, 0, length);
                String raw = new String(chunk, "UTF-8");
                String text = raw.equals("ping") ? raw : new String(in.decrypt(chunk), "UTF-8");
                commands.add("session " + type + " " + text);
                if (text.contains("ping")) {
                    os.write(ByteUtils.encode(0));
                    os.flush();
                }
                if (text.startsWith("stop_record")) {
                    scripts.put("record" + scripts.size(), String.valueOf(System.currentTimeMillis() / 1000));
                    reply(os, out, "upload_script_success");
                }
            }
        } catch (SocketException ignored) {
        }
    }

    // ---- helpers ----

    private static String option(String command, String name) {
        String[] parts = command.split("\\s+");
        for (int i = 0; i < parts.length - 1; i++) {
            if (parts[i].equals(name)) {
                return parts[i + 1];
            }
        }
        return null;
    }

    private static String between(String text, String start, String end) {
        int from = text.indexOf(start);
        if (from < 0) {
            return null;
        }
        from += start.length();
        int to = text.indexOf(end, from);
        return to < 0 ? null : text.substring(from, to);
    }

    private static String readString(DataInputStream in) throws IOException {
        byte[] bytes = new byte[in.readInt()];
        in.readFully(bytes);
        return new String(bytes, "UTF-8");
    }

    private static byte[] readFully(InputStream is, int length) throws IOException {
        byte[] bytes = new byte[length];
        int done = 0;
        while (done < length) {
            int n = is.read(bytes, done, length - done);
            if (n == -1) {
                throw new IOException("closed after " + done + " of " + length + " bytes");
            }
            done += n;
        }
        return bytes;
    }

    private static byte[] readAll(InputStream is) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = is.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
