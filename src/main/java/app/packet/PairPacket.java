package app.packet;

import java.io.DataOutputStream;
import java.io.IOException;

/**
 * A command with a (commandType, parentId) pair and a text argument, e.g. 0,0 lists the cloud
 * disk files and 0,1 deletes one.
 */
public class PairPacket extends Packet {

    public final int commandType;
    public final int parentId;
    public final String payload;

    public PairPacket(int type, byte[] data, int command, int flag, int commandType, int parentId, String payload) {
        super(type, data, command, flag);
        this.commandType = commandType;
        this.parentId = parentId;
        this.payload = payload;
    }

    @Override
    public int kind() {
        return 'R';
    }

    @Override
    public void writeFields(DataOutputStream out) throws IOException {
        out.writeInt(commandType);
        out.writeInt(parentId);
        writeString(out, payload);
    }
}
