/*
 * Wraps one ZooKeeper client for a subclass that reacts to session expiry and node data changes.
 * The constructor connects synchronously, blocking on a latch until the SyncConnected event
 * arrives, then makes sure the service root node exists. The node helpers turn checked exceptions
 * into RuntimeException, and when asked to watch they register this object. Every event goes
 * through process, which handles connection state and then node events. On expiry it builds a new
 * client and then calls the subclass hook; on a data change it calls the hook and re-arms the
 * watch.
 */
package com.valdanix.common.service.zookeeper;

import com.google.common.base.Charsets;

import java.io.IOException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.apache.zookeeper.CreateMode;
import org.apache.zookeeper.KeeperException;
import org.apache.zookeeper.WatchedEvent;
import org.apache.zookeeper.Watcher;
import org.apache.zookeeper.ZooDefs;
import org.apache.zookeeper.ZooKeeper;
import org.apache.zookeeper.data.Stat;

/**
 * zookeeper aps <br/>
 * 
 * 当session过期的时候，重新建立session
 */
public abstract class ZookeeperService implements Watcher {
	/**
	 * Root node created at startup if absent; the helpers take full paths and do not prefix it.
	 */
	private static final String SERVICE_ROOT_NODE = "/jun";
	// session超时，也是等待建立连接的最长时间(毫秒)
	private static final int SESSION_TIMEOUT = 5000;
	// zk连接，过期后在事件线程中替换，volatile使其他线程看到新的连接
	private volatile ZooKeeper zk;
	// 建立连接latch
	private volatile CountDownLatch latch;
	// zookeeper的连接串
	private final String connectString;

	/**
	 * 当session过期之后的回调事件
	 */
	protected abstract void processSessionExpiredEvent();

	/**
	 * 当node的value变化的时候的回调事件
	 * 
	 * @param nodePath
	 */
	protected abstract void processNodeDataChangedEvent(String nodePath);

	public ZookeeperService(String connectString) {
		this.connectString = connectString;
		try {
			initZookeeperConnection();
		} catch (IOException | KeeperException | InterruptedException e) {
			e.printStackTrace();
			throw new RuntimeException("init zookeeper aps failed for exception:" + e);
		}
	}

	/**
	 * 建立zookeeper的连接，当session过期的时候，需要重新初始化
	 * 
	 * @throws IOException
	 * @throws KeeperException
	 * @throws InterruptedException
	 */
	private void initZookeeperConnection() throws IOException, KeeperException,
			InterruptedException {
		// A fresh latch is made before the client, so this client's SyncConnected event counts
		// down this latch and not an earlier, already released one.
		this.latch = new CountDownLatch(1);
		// Waits for the SyncConnected event to count the latch down, at most the session timeout;
		// true lets the client connect to a read-only server.
		this.zk = new ZooKeeper(connectString, SESSION_TIMEOUT, this, true);

		// 等待连接成功事件，超时则关闭连接并报错
		if (!latch.await(SESSION_TIMEOUT, TimeUnit.MILLISECONDS)) {
			// On timeout the half-open client is closed so it stops retrying in the background.
			zk.close();
			throw new IOException("connect to zookeeper timed out: " + connectString);
		}

		// 创建服务的根节点，另一个客户端同时创建时已存在即可
		Stat stat = zk.exists(SERVICE_ROOT_NODE, this);
		// Another client may create the node between exists and create; NodeExistsException is
		// ignored because the node then exists either way.
		if (stat == null) {
			try {
				zk.create(SERVICE_ROOT_NODE, "jun".getBytes(), ZooDefs.Ids.OPEN_ACL_UNSAFE, CreateMode.PERSISTENT);
			} catch (KeeperException.NodeExistsException e) {
			}
		}
	}

	/**
	 * 创建持久化节点，默认open acl<br/>
	 * 
	 * @param nodePath
	 * @param nodeValue
	 *            如果为null的话，nodeValue存储为null,不为null的话以UTF-8存储nodeValue的bytes数据
	 */
	public void createPersistentNode(String nodePath, String nodeValue) {
		try {
			// A null value is stored as a node with no data, which getNodeValue reads back as
			// null.
			zk.create(nodePath, nodeValue != null ? nodeValue.getBytes(Charsets.UTF_8) : null,
					ZooDefs.Ids.OPEN_ACL_UNSAFE, CreateMode.PERSISTENT);
		} catch (KeeperException | InterruptedException e) {
			e.printStackTrace();
			throw new RuntimeException("createPersistentNode failed for exception: " + e);
		}
	}

	/**
	 * 创建临时节点，默认open acl<br/>
	 * 
	 * @param nodePath
	 * @param nodeValue
	 *            如果为null的话，nodeValue存储为null,不为null的话以UTF-8存储nodeValue的bytes数据
	 */
	public void createEphemeralNode(String nodePath, String nodeValue) {
		// 如果nodevalue为null，那么以null均匀设置为null
		try {
			zk.create(nodePath, nodeValue != null ? nodeValue.getBytes(Charsets.UTF_8) : null,
					ZooDefs.Ids.OPEN_ACL_UNSAFE, CreateMode.EPHEMERAL);
		} catch (KeeperException | InterruptedException e) {
			e.printStackTrace();
			throw new RuntimeException("createEphemeralNode failed for exception: " + e);
		}
	}

	/**
	 * 判断是否存在某个节点
	 * 
	 * @param nodePath
	 * @param isWatch
	 * @return
	 */
	public boolean existNode(String nodePath, boolean isWatch) {
		try {
			// Passing this registers the watch even when the node is missing, so the later event
			// arrives in process.
			return zk.exists(nodePath, isWatch ? this : null) != null;
		} catch (KeeperException | InterruptedException e) {
			e.printStackTrace();
			throw new RuntimeException("existNode error for path:" + nodePath + " exception:" + e);
		}
	}

	/**
	 * 得到node的value数据,如果value没有数据(是由null设置的)，则返回null
	 * 
	 * @param nodePath
	 * @param isWatch
	 * @return
	 */
	public String getNodeValue(String nodePath, boolean isWatch) {
		byte[] nodeValueBytes;
		try {
			nodeValueBytes = zk.getData(nodePath, isWatch ? this : null, null);
		} catch (KeeperException | InterruptedException e) {
			e.printStackTrace();
			throw new RuntimeException("getNodeValue error for path:" + nodePath + " exception:" + e);
		}
		// Null and zero-length data both map to null, so a node set to "" also reads back as null.
		if (nodeValueBytes == null || nodeValueBytes.length == 0) {
			return null;
		}
		return new String(nodeValueBytes, Charsets.UTF_8);
	}

	/**
	 * 更新节点的数据
	 * 
	 * @param nodePath
	 * @param nodeValue
	 */
	public void setNodeValue(String nodePath, String nodeValue) {
		try {
			// Version -1 overwrites whatever version the node currently has.
			zk.setData(nodePath, nodeValue.getBytes(Charsets.UTF_8), -1);
		} catch (KeeperException | InterruptedException e) {
			e.printStackTrace();
			throw new RuntimeException("setNodeValue error for path:" + nodePath + " exception:" + e);
		}
	}

	@Override
	public void process(WatchedEvent event) {
		// Each event goes to both handlers: connection state first, then node event type.
		watchConnectionEvent(event);
		watchNodeEvent(event);
	}

	private void watchConnectionEvent(WatchedEvent event) {
		switch (event.getState()) {
		case SyncConnected:
			// SyncConnected also arrives after reconnecting within a session; counting down a
			// latch already at zero does nothing.
			latch.countDown();
			break;
		// An expired session's handle cannot be used again, so it is closed and a whole new client
		// is built here.
		case Expired:
			try {
				zk.close();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			try {
				initZookeeperConnection();
			} catch (IOException | KeeperException | InterruptedException e) {
				e.printStackTrace();
				throw new RuntimeException("init zookeeper aps failed for exception:" + e);
			}
			// The hook runs only after zk points at the new client, so calls made from it use the
			// new session.
			processSessionExpiredEvent();
			break;
		}
	}

	private void watchNodeEvent(WatchedEvent event) {
		switch (event.getType()) {
		case NodeDataChanged:
			String nodePath = event.getPath();
			processNodeDataChangedEvent(nodePath);
			try {
				// ZooKeeper watches fire once, so exists re-arms the watch for the next change to
				// this path.
				zk.exists(nodePath, this);
			} catch (KeeperException | InterruptedException e) {
				e.printStackTrace();
			}
			break;
		}
	}
}
