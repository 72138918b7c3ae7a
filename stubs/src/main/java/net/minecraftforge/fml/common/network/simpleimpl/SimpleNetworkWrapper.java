// Stand-in for Forge's class of this name, written for this project from the mod's calls; not Forge.
package net.minecraftforge.fml.common.network.simpleimpl;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.util.Map;
import java.util.TreeMap;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraftforge.fml.relauncher.Side;

/**
 * A channel whose messages cross between the one client and its server as bytes: the id, then
 * what the message writes.
 */
public class SimpleNetworkWrapper {
    private final String name;
    private final Map<Integer, Registration> registrations = new TreeMap<>();

    private static final class Registration {
        private final Class<? extends IMessage> type;
        private final IMessageHandler<IMessage, ?> handler;
        private final Side side;

        private Registration(Class<? extends IMessage> type, IMessageHandler<IMessage, ?> handler, Side side) {
            this.type = type;
            this.handler = handler;
            this.side = side;
        }
    }

    public SimpleNetworkWrapper(String name) {
        this.name = name;
    }

    /**
     * Creates the handler that receives messages of the type on the side.
     */
    @SuppressWarnings("unchecked")
    public <REQ extends IMessage, REPLY extends IMessage> void registerMessage(
            Class<? extends IMessageHandler<REQ, REPLY>> messageHandler, Class<REQ> requestMessageType, int discriminator, Side side) {
        try {
            IMessageHandler<IMessage, ?> handler = (IMessageHandler<IMessage, ?>) messageHandler.getDeclaredConstructor().newInstance();
            registrations.put(discriminator, new Registration(requestMessageType, handler, side));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * From the client to the server's copy of its player.
     */
    public void sendToServer(IMessage message) {
        if (Minecraft.getMinecraft().connection != null) {
            deliver(message, Side.SERVER, Minecraft.getMinecraft().connection.player);
        }
    }

    /**
     * To the player's client; dropped for a player with no client connection.
     */
    public void sendTo(IMessage message, EntityPlayerMP player) {
        if (player.connection != null) {
            deliver(message, Side.CLIENT, player);
        }
    }

    /**
     * To every other player in the entity's world.
     */
    public void sendToAllTracking(IMessage message, Entity entity) {
        for (EntityPlayer player : entity.world.playerEntities) {
            if (player != entity && player instanceof EntityPlayerMP) {
                sendTo(message, (EntityPlayerMP) player);
            }
        }
    }

    private void deliver(IMessage message, Side to, EntityPlayerMP player) {
        Integer id = null;
        for (Map.Entry<Integer, Registration> entry : registrations.entrySet()) {
            if (entry.getValue().side == to && entry.getValue().type == message.getClass()) {
                id = entry.getKey();
            }
        }
        if (id == null) {
            throw new IllegalArgumentException(message.getClass().getName() + " is not registered for " + to);
        }
        ByteBuf buf = Unpooled.buffer();
        buf.writeByte(id);
        message.toBytes(buf);

        Registration received = registrations.get((int) buf.readByte());
        IMessage copy;
        try {
            copy = received.type.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        copy.fromBytes(buf);
        IMessage reply = received.handler.onMessage(copy, new MessageContext(player.connection, to));
        if (reply != null) {
            deliver(reply, to == Side.SERVER ? Side.CLIENT : Side.SERVER, player);
        }
    }

    /**
     * Lists the registered ids with their message types and receiving sides.
     */
    @Override
    public String toString() {
        StringBuilder text = new StringBuilder(name);
        registrations.forEach((id, r) -> text.append(' ').append(id).append('=').append(r.type.getSimpleName()).append("->").append(r.side));
        return text.toString();
    }
}
