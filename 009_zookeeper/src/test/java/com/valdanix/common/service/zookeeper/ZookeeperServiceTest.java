/*
 * Tests ZookeeperService against in-process ZooKeeper servers bound to loopback on free ports. One
 * shared server runs from before all tests until after them. A plain ZooKeeper client on that
 * server checks ephemeral owners and changes data as a second client. The expiry test starts its
 * own server. Callbacks arrive on the client's event thread, so the tests read them through a
 * queue or a latch with timeouts.
 */
package com.valdanix.common.service.zookeeper;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.apache.zookeeper.ZooKeeper;
import org.apache.zookeeper.server.ServerCnxnFactory;
import org.apache.zookeeper.server.ZooKeeperServer;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ZookeeperServiceTest {

    @TempDir
    static File dir;
    static ServerCnxnFactory factory;
    static String connect;

    @BeforeAll
    static void startServer() throws Exception {
        // Port 0 lets the system pick a free port; 10 caps the connections from one client
        // address.
        factory = ServerCnxnFactory.createFactory(new InetSocketAddress("127.0.0.1", 0), 10);
        // The temp dir holds both snapshots and the transaction log; one tick is 2000 ms.
        factory.startup(new ZooKeeperServer(dir, dir, 2000));
        connect = "127.0.0.1:" + factory.getLocalPort();
    }

    @AfterAll
    static void stopServer() {
        factory.shutdown();
    }

    @Test
    void nodesValuesAndDataChangeCallback() throws Exception {
        // The callback fills this queue and the test thread reads it; poll with a timeout returns
        // null instead of hanging when no event comes.
        BlockingQueue<String> changed = new LinkedBlockingQueue<>();
        ZookeeperService service = new ZookeeperService(connect) {
            @Override
            protected void processSessionExpiredEvent() {
            }

            @Override
            protected void processNodeDataChangedEvent(String nodePath) {
                changed.add(nodePath);
            }
        };
        // A second session with a no-op watcher, used to read ephemeral owners and to write as
        // another client.
        ZooKeeper raw = new ZooKeeper(connect, 5000, e -> { });
        try {
            // Nothing in this test creates /jun, so the test relies on the service's start having
            // made it with value jun.
            assertTrue(service.existNode("/jun", false));
            assertEquals("jun", service.getNodeValue("/jun", false));

            service.createPersistentNode("/jun/p", "v1");
            service.createEphemeralNode("/jun/e", null);
            assertTrue(service.existNode("/jun/e", false));
            assertFalse(service.existNode("/jun/none", false));
            assertNull(service.getNodeValue("/jun/e", false));
            // An ephemeral owner of 0 marks a persistent node; an ephemeral node holds the id of
            // the session that made it.
            assertEquals(0, raw.exists("/jun/p", false).getEphemeralOwner());
            assertNotEquals(0, raw.exists("/jun/e", false).getEphemeralOwner());

            // Passing true leaves a watch that the change below fires; /jun/e is only read with
            // false, so changing it later gives no event.
            assertEquals("v1", service.getNodeValue("/jun/p", true));
            service.setNodeValue("/jun/p", "v2");
            assertEquals("/jun/p", changed.poll(10, TimeUnit.SECONDS));
            assertEquals("v2", service.getNodeValue("/jun/p", false));
            // the callback sets the watch again, so a second change (made by another client) is
            // seen too
            raw.setData("/jun/p", "v3".getBytes(), -1);
            assertEquals("/jun/p", changed.poll(10, TimeUnit.SECONDS));
            assertEquals("v3", service.getNodeValue("/jun/p", false));
            service.setNodeValue("/jun/e", "x");
            assertNull(changed.poll(500, TimeUnit.MILLISECONDS));
        } finally {
            raw.close();
        }
    }

    @Test
    void newSessionAfterExpiry() throws Exception {
        ServerCnxnFactory own = ServerCnxnFactory.createFactory(new InetSocketAddress("127.0.0.1", 0), 10);
        ZooKeeperServer server = new ZooKeeperServer(new File(dir, "own"), new File(dir, "own"), 2000);
        own.startup(server);
        CountDownLatch expired = new CountDownLatch(1);
        ZookeeperService service = new ZookeeperService("127.0.0.1:" + own.getLocalPort()) {
            @Override
            protected void processSessionExpiredEvent() {
                expired.countDown();
            }

            @Override
            protected void processNodeDataChangedEvent(String nodePath) {
            }
        };
        try {
            // The service is this server's only client, so the single connection carries its
            // session.
            long session = own.getConnections().iterator().next().getSessionId();
            // Ends the session on the server side, so the client gets an Expired event.
            server.expire(session);
            assertTrue(expired.await(30, TimeUnit.SECONDS));
            // A different session id on the connection shows that the service opened a new session
            // after the expiry.
            assertNotEquals(session, own.getConnections().iterator().next().getSessionId());
            assertTrue(service.existNode("/jun", false));
        } finally {
            own.shutdown();
        }
    }

    @Test
    void noServerFailsTheStartInsteadOfWaitingForever() throws Exception {
        int port;
        // Binding port 0 and then closing the socket yields a port where nothing listens.
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        // The preemptive timeout runs the check on another thread and aborts it after 30 seconds,
        // so a blocking constructor fails the test instead of hanging it.
        assertTimeoutPreemptively(Duration.ofSeconds(30), () -> assertThrows(RuntimeException.class,
                () -> new ZookeeperService("127.0.0.1:" + port) {
                    @Override
                    protected void processSessionExpiredEvent() {
                    }

                    @Override
                    protected void processNodeDataChangedEvent(String nodePath) {
                    }
                }));
    }
}
