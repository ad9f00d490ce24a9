/*
 * Replicates documents between nodes. Each registered document queue gets a peer-to-peer service
 * named after the queue with a fixed prefix. send serializes a document list once and posts it to
 * every remote node from the NodeManager under that service name. On the receiving node, the
 * queue's MsgReciever reads the list through a stream that resolves only allowed classes, then
 * adds each document to the local queue under the collection id carried in the message properties.
 * A static table maps queue names to their services: createServiceForQueue registers one, and
 * shutdownServices unregisters all of them.
 */
package com.ibm.es.nuvo.documentqueue;

import com.ibm.es.nuvo.network.Node;
import com.ibm.es.nuvo.network.NodeManager;
import com.ibm.es.nuvo.network.p2p.P2PDispatcher;
import com.ibm.es.nuvo.network.p2p.P2PException;
import com.ibm.es.nuvo.network.p2p.P2PServiceInterface;
import com.ibm.es.nuvo.util.databuffer.DataBufferException;
import com.ibm.es.nuvo.util.databuffer.DataBufferOutputStream;

import java.io.IOException;
import java.io.InputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.Set;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class DocumentQueueXmitServices
{
  private static final String copyright =
    "Examplesoft Confidential "+
    "OCO Source Materials "+
    "5724-R21 "+
    "\u00a9 Copyright Examplesoft Ltd.  2006, 2007.   All Rights Reserved. "+
    "The source code for this program is not published or otherwise "+
    "divested of its trade secrets, irrespective of what has been "+
    "deposited with the U.S. Copyright Office.";

  /**
   * Property key under which the sender stores the collection id and the receiver reads it back,
   * so both sides must use the same value.
   */
  private static final String CollectionIdKey = "CollectionId";
  /**
   * Reply and return codes: 200 means the documents were accepted, 201 is what the receiver
   * returns when it rejects or fails on a batch, and 202 means there was no remote node to send
   * to.
   */
  public static final int RC_DocsInsertedOk = 200;
  public static final int RC_DocsNotInserted  = 201;
  public static final int RC_NoRemoteNodes = 202;

  // prefix for a p2p service name that corresponds to a document queue that can
  // receive docs.
  private static final String ServicePrefix = "DocQueue_";

  // mapkey = docQueueName, mapval = The associated DocumentQueueXmitServices that
  //                                 was created for this doc queue in createServiceForQueue()
  private static Hashtable<String,DocumentQueueXmitServices> services =
             new Hashtable<String,DocumentQueueXmitServices>();

  private P2PServiceInterface msgReceiver = null;
  private String docQueueName = null;
  private String serviceName  = null;            // this member stores the created service name
  private DocumentQueueInterface docQueue = null;
  private long numRemoteDocsReceived = 0;

  /**
   * Returns null when no service was created for the queue name.
   */
  public static DocumentQueueXmitServices getServiceFor(String queueName)
  { return services.get(queueName); }

  public static void createServiceForQueue(String queueName, DocumentQueueInterface docQueue)
  {
    // Constructing the instance already registers its receiver with the p2p dispatcher, so the
    // queue can receive documents as soon as this returns.
    services.put(queueName, new DocumentQueueXmitServices(queueName, docQueue));
  }

  public static void shutdownServices()
  {
    Set<String> set = services.keySet();
    Iterator<String> iter = set.iterator();
    while (iter.hasNext())
    {
      String key = iter.next();
      DocumentQueueXmitServices service = services.get(key);
      // Each service removes its own dispatcher registration before the whole table is emptied
      // below.
      service.shutdown();
    }
    services.clear();
  }

  /**
   * Overload for the single-queue case: with exactly one registered queue it sends to that queue,
   * and with zero or several it throws because no target can be chosen.
   */
  public static int send(String collectionId, List<SerializableDocument> docs)
    throws IOException, P2PException, DataBufferException
  {
    int rc = 0;
    if (services.size() == 1)
    {
      Set<String> set = services.keySet();
      Iterator<String> iter = set.iterator();
      String queueName = iter.next();
      rc = send(queueName, collectionId, docs);
      return rc;
    }
    else if (services.size() > 1) {
      throw new RuntimeException("There is more than one doc queue registered, must specify doc queue name");
    }

    throw new RuntimeException("There are no registered DocumentQueueXmitServices.  Insure that <NodeReplicationSupported> is set to true in ReleaseInfo");
  }

  /**
   * The list is serialized once into an in-memory buffer and replayed to each remote node. Returns
   * 200 if every node replied 200, the reply code of the last node that did not, or 202 when the
   * node list is null or empty. A null queue name throws before any network work.
   */
  public static int send(String docQueueName, String collectionId, List<SerializableDocument> docs)
    throws IOException, P2PException, DataBufferException
  {
    int rc = RC_DocsInsertedOk;

    if (docQueueName != null)
    {
      NodeManager nodeManager = NodeManager.getInstance();
      Vector<Node> remoteNodes = nodeManager.getNodeList(true);
      if ((remoteNodes != null) && (remoteNodes.size() > 0)) {
        Properties properties = new Properties();
        properties.put(CollectionIdKey, collectionId);
        InputStream dataInputStream = null;
        DataBufferOutputStream dataBufferStream = new DataBufferOutputStream(100);
        try {
          ObjectOutputStream oos = new ObjectOutputStream(dataBufferStream);
          oos.writeObject(docs);
          // Closing the object stream flushes all serialized bytes into the buffer before any node
          // reads from it.
          oos.close();
          dataBufferStream.close();

          // send our local docs to the remote nodes
          for (int i=0; i<remoteNodes.size(); i++) {
            Node node = remoteNodes.get(i);
            P2PDispatcher p2pDispatcher = P2PDispatcher.getInstance();
            String serviceName = makeServiceNameFrom(docQueueName);
            // A fresh input stream is taken for each node so every send reads the data from the
            // start.
            dataInputStream = dataBufferStream.getInputStream();
            int replyCode = p2pDispatcher.sendMsg(node, serviceName, null, properties, dataInputStream, null);
            // Example: replies of 200, 201 and 200 from three nodes leave rc at 201.
            if (replyCode != RC_DocsInsertedOk) {
              rc = replyCode;
            }
            dataInputStream.close();
            dataInputStream = null;
          }
        }
        finally {
          if (dataInputStream != null)
            dataInputStream.close();
          // The finally block closes a stream left open when a send throws and always releases the
          // buffer.
          dataBufferStream.dispose();
        }
      }
      else {
        // no remote nodes available to send to
        rc = RC_NoRemoteNodes;
      }
    }
    else {
      throw new RuntimeException("You must specify a docQueueName when calling DocumentQueueXmitServices.send()");
    }
    return rc;
  }

  /**
   * Wraps the request body so that deserialization throws InvalidClassException for any class that
   * isAcceptedClass refuses, before that class is resolved.
   */
  private static ObjectInputStream openDocumentStream(InputStream in)
    throws IOException
  {
    return new ObjectInputStream(in) {
      protected Class<?> resolveClass(ObjectStreamClass desc)
        throws IOException, ClassNotFoundException
      {
        if (!isAcceptedClass(desc.getName()))
          throw new InvalidClassException(desc.getName(), "class not accepted in a document transfer");
        return super.resolveClass(desc);
      }
    };
  }

  /**
   * Checks a class name as ObjectStreamClass reports it. Leading brackets are stripped first, so
   * an array of primitives such as "[I" is accepted, while "[[Ljava.util.List;" becomes
   * "java.util.List" once the "L" and trailing ";" are dropped. The remaining name must lie in
   * java.lang, java.util or the application's own package tree.
   */
  private static boolean isAcceptedClass(String name)
  {
    int i = 0;
    while (i < name.length() && name.charAt(i) == '[')
      i++;
    if (i > 0)
    {
      if (i >= name.length() || name.charAt(i) != 'L')
        return true;
      name = name.substring(i + 1, name.length() - 1);
    }
    return name.startsWith("java.lang.") || name.startsWith("java.util.")
        || name.startsWith("com.ibm.es.nuvo.");
  }

  private static String makeServiceNameFrom(String docQueueName)
  {
    StringBuilder sb = new StringBuilder(100);
    sb.append(ServicePrefix);
    sb.append(docQueueName);
    return sb.toString();
  }

  /**
   * Private so that instances come only from createServiceForQueue; the service name built here is
   * the one shutdown later unregisters.
   */
  private DocumentQueueXmitServices(String _docQueueName, DocumentQueueInterface _docQueue)
  {
    docQueue = _docQueue;
    docQueueName = _docQueueName;
    serviceName  = makeServiceNameFrom(docQueueName);
    P2PDispatcher p2pDispatcher = P2PDispatcher.getInstance();
    msgReceiver = new MsgReciever();
    p2pDispatcher.addService(serviceName, msgReceiver);
  }

  public long getNumRemoteDocsReceived()
  { return numRemoteDocsReceived; }

  public void shutdown()
  {
    // Clearing docQueueName below makes any later call do nothing.
    if (docQueueName != null)
    {
      P2PDispatcher p2pDispatcher = P2PDispatcher.getInstance();
      p2pDispatcher.removeService(serviceName);
      docQueue = null;
      docQueueName = null;
      serviceName = null;
    }
  }

  public class MsgReciever implements P2PServiceInterface
  {
    /**
     * Returns 201 when the collection id parameter is missing or when reading or inserting throws.
     * Documents added before such a failure stay in the queue and are counted.
     */
    public int msgRecieved(Hashtable<String,String> params, Node sender, HttpServletRequest request, HttpServletResponse response)
    {
      int rc = RC_DocsNotInserted;
      String collectionId = params.get(CollectionIdKey);
      if (collectionId != null)
      {
        try
        {
          ObjectInputStream ois = openDocumentStream(request.getInputStream());
          // The cast checks only that the object is a List; because generics are erased, its
          // elements are not checked here.
          List<SerializableDocument> documents = (List<SerializableDocument>)ois.readObject(); 
          for (int i=0; i<documents.size(); i++)
          {
            docQueue.addDocument(collectionId, documents.get(i));
            numRemoteDocsReceived++;
          }
          rc = RC_DocsInsertedOk;
        }
        catch (Exception e) {
          e.printStackTrace();
        }
      }
      return rc;
    }
  }
}
