package com.ibm.es.util.ssl;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 * An SSLSocketFactory that creates its sockets through another one and enables on each new socket
 * only the cipher suites that the delegate enables by default: suites that the provider supports
 * but does not enable by default stay off, whatever the delegate's sockets start with.
 */
public class CipherLimitableSSLSocketFactory extends SSLSocketFactory
{
    private final SSLSocketFactory delegate;

    public CipherLimitableSSLSocketFactory(SSLSocketFactory delegate)
    {
        this.delegate = delegate;
    }

    private Socket limit(Socket s)
    {
        if (s instanceof SSLSocket) {
            ((SSLSocket) s).setEnabledCipherSuites(delegate.getDefaultCipherSuites());
        }
        return s;
    }

    public String[] getDefaultCipherSuites()
    {
        return delegate.getDefaultCipherSuites();
    }

    public String[] getSupportedCipherSuites()
    {
        return delegate.getDefaultCipherSuites();
    }

    public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException
    {
        return limit(delegate.createSocket(s, host, port, autoClose));
    }

    public Socket createSocket() throws IOException
    {
        return limit(delegate.createSocket());
    }

    public Socket createSocket(String host, int port) throws IOException
    {
        return limit(delegate.createSocket(host, port));
    }

    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException
    {
        return limit(delegate.createSocket(host, port, localHost, localPort));
    }

    public Socket createSocket(InetAddress host, int port) throws IOException
    {
        return limit(delegate.createSocket(host, port));
    }

    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException
    {
        return limit(delegate.createSocket(address, port, localAddress, localPort));
    }
}
