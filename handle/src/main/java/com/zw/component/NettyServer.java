/*
 * Once the Spring context is ready, opens one TCP listener for each configured port. Each kksPorts
 * and obdPorts entry gets a pipeline that splits frames, decodes them and passes the messages to
 * the matching handler bean. The webPort listener only adds accepted clients to WebClientManager's
 * broadcast group. All listeners share one boss thread and one worker group, so every port's
 * decoders and handlers run on the same worker threads. The ports are bound one after another.
 */
package com.zw.component;

import com.zw.common.domain.kks.KksMsg;
import com.zw.common.domain.t808.T808Message;
import com.zw.handle.kks.KksDecoder;
import com.zw.handle.kks.KksEncoder;
import com.zw.handle.kks.KksMsgHandler;
import com.zw.handle.obd.ObdDecoder;
import com.zw.handle.obd.ObdMessageHandler;
import com.zw.handle.web.WebClientManager;

import io.netty.bootstrap.ServerBootstrap;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioServerSocketChannel;
import io.netty.handler.codec.LengthFieldBasedFrameDecoder;

import java.util.Map;
import java.util.function.Consumer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.context.event.ApplicationReadyEvent;
import org.springframework.context.event.EventListener;
import org.springframework.stereotype.Component;

/**
 * 启动后按配置监听各设备端口(端口 -> 协议类型/设备类型)和web端口
 */
@Component
public class NettyServer {

    private static final Logger logger = LoggerFactory.getLogger(NettyServer.class);

    @Value("#{${kksPorts}}")
    private Map<Integer, Integer> kksPorts;

    @Value("#{${obdPorts}}")
    private Map<Integer, Integer> obdPorts;

    @Value("${webPort}")
    private int webPort;

    @Autowired
    private KksMsgHandler kksMsgHandler;

    @Autowired
    private ObdMessageHandler obdMessageHandler;

    @Autowired
    private WebClientManager webClientManager;

    private final EventLoopGroup bossGroup = new NioEventLoopGroup(1);

    private final EventLoopGroup workerGroup = new NioEventLoopGroup();

    /**
     * Frame sizes as configured below: a kks frame is 3 header bytes, plus the length byte's
     * value, plus 2 for 0D 0A, so length 5 gives 10 bytes, and a one-byte length caps frames at
     * 260, under the 1024 limit. An OBD frame is 24 bytes up to the end of its two-byte data
     * length, plus that length, plus 1 for the BCC, so data length 100 gives 125 bytes.
     */
    @EventListener(ApplicationReadyEvent.class)
    public void start() {
        // 78 78 | 长度(协议号到CRC) | ... | 0D 0A
        kksPorts.forEach((port, protocolType) -> bind(port, "康凯斯", channel -> channel.pipeline().addLast(
                new LengthFieldBasedFrameDecoder(1024, 2, 1, 2, 0),
                new KksDecoder(protocolType),
                new KksEncoder(),
                new SimpleChannelInboundHandler<KksMsg>() {
                    @Override
                    protected void channelRead0(ChannelHandlerContext ctx, KksMsg msg) throws Exception {
                        // KksEncoder sits earlier in the pipeline than this handler, so replies
                        // the handler writes through ctx pass outbound through it.
                        kksMsgHandler.handle(ctx, msg);
                    }
                })));
        // 23 23 | 命令 | VIN(17) | 版本 | 加密 | 长度(2) | 数据 | BCC
        obdPorts.forEach((port, deviceType) -> bind(port, "OBD", channel -> channel.pipeline().addLast(
                new LengthFieldBasedFrameDecoder(65536, 22, 2, 1, 0),
                new ObdDecoder(String.valueOf(deviceType)),
                new SimpleChannelInboundHandler<T808Message>() {
                    @Override
                    protected void channelRead0(ChannelHandlerContext ctx, T808Message msg) {
                        // The OBD pipeline has no encoder, so anything the handler writes must
                        // already be a ByteBuf.
                        obdMessageHandler.handle(ctx, msg);
                    }
                })));
        // Web channels get no handlers; they are only added to the group that receives forwarded
        // locations.
        bind(webPort, "web", webClientManager::addChannel);
    }

    private void bind(int port, String name, Consumer<SocketChannel> initializer) {
        // syncUninterruptibly rethrows a bind failure, such as a port already in use, so start
        // stops before the remaining ports are bound.
        new ServerBootstrap().group(bossGroup, workerGroup)
                .channel(NioServerSocketChannel.class)
                .childHandler(new ChannelInitializer<SocketChannel>() {
                    @Override
                    protected void initChannel(SocketChannel channel) {
                        initializer.accept(channel);
                    }
                })
                .bind(port).syncUninterruptibly();
        logger.info("{}端口监听:{}", name, port);
    }
}
