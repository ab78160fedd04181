package com.fenvilia.connectivity;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import com.fenvilia.services.CommonService;
import com.fenvilia.util.ArrayUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * This class does all the work for setting up and managing a Bluetooth
 * connection with a remote device. It uses one task for connecting with
 * the device and a thread for performing data transmissions when connected.
 */
public class BluetoothService {
    // Debugging
    private static final String TAG = "BluetoothService";
    /*Serial Port Profile UUID*/
    private static final UUID SERIAL_PORT_PROFILE_UUID =
            UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    // Member fields
    private final BlockingQueue<byte[]> readQueue;
    private final ExecutorService executorService;
    private final BluetoothAdapter bluetoothAdapter;
    private String connectedDeviceName = null;
    // Constants that indicate the current connection state
    final static int STATE_NONE = 0;       // we're doing nothing
    final static int STATE_CONNECTING = 1; // now connecting
    final static int STATE_CONNECTED = 2;  // now connected to a remote device
    private ConnectedThread connectedThread;
    private ConnectCallable connectCallable;
    private final CommonService service;
    private int state;

    /**
     * Constructor. Prepares a new Bluetooth session.
     */
    public BluetoothService(CommonService service, BlockingQueue<byte[]> readQueue) {
        // One worker thread runs the connect task and then the read loop, never both at once.
        executorService = Executors.newSingleThreadExecutor();
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        this.service = service;
        this.state = STATE_NONE;
        this.readQueue = readQueue;
    }

    /**
     * Set the current state of the connection
     * @param state  An integer defining the current connection state
     */
    private synchronized void setState(int state) {
        this.state = state;
    }

    /**
     * Return the current connection state. */
    synchronized int getState() {
        return this.state;
    }

    /**
     * Return the current connected device name
     */
    String getDeviceName() {
        return connectedDeviceName;
    }

    /**
     * Start the Connection task (ConnectCallable) to initiate a connection to a remote device.
     * @param device  The BluetoothDevice to connect
     * @param secure Socket Security type - Secure (true) , Insecure (false)
     */
    public synchronized void connect(BluetoothDevice device, boolean secure) throws InterruptedException, ExecutionException, IOException {
        // Cancel any thread attempting to make a connection
        if (state == STATE_CONNECTING) {
            if(connectCallable != null){
                connectCallable.cancel();
                connectCallable = null;
            }
        }
        // Cancel any thread currently running a connection
        if (connectedThread != null) {connectedThread.cancel(); connectedThread = null;}
        // Start the task to connect with the given device
        setState(STATE_CONNECTING);
        ConnectCallable currentCallable = new ConnectCallable(device, secure);
        ConnectionInfo result;
        connectCallable = currentCallable;
        try{
            // get() blocks while this object's lock is held, so write(), getState() and stop() on
            // other threads wait until the attempt ends. A failed socket.connect() arrives here as
            // the cause of an ExecutionException.
            result = executorService.submit(currentCallable).get();
        }catch (InterruptedException | ExecutionException e ){
            // stop() shuts the executor down, so after a failed attempt this instance rejects any
            // further connect().
            stop();
            throw e;
        }
        this.connectCallable = null;
        connected(result.socket, result.device, result.socketType);
    }

    /**
     * Start the ConnectedThread to begin managing a Bluetooth connection
     * @param socket  The BluetoothSocket on which the connection was made
     * @param device  The BluetoothDevice that has been connected
     */
    private synchronized void connected(BluetoothSocket socket, BluetoothDevice device, String socketType) throws InterruptedException{
        // Drop the task that completed the connection
        if (connectCallable != null) {connectCallable = null;}
        // Cancel any thread currently running a connection
        if (connectedThread != null) {connectedThread.cancel(); connectedThread = null;}
        // Start the thread to manage the connection and perform transmissions
        connectedThread = new ConnectedThread(socket, socketType);
        // The read loop runs as a task on the same single-thread executor that ran the connect
        // task, so it holds that worker until its socket closes or the executor shuts down. A
        // later connect() must cancel it first, or the new connect task would wait behind the loop
        // forever.
        executorService.execute(connectedThread);
        connectedDeviceName = device.getName();
        setState(STATE_CONNECTED);
    }

    /**
     * Stop all threads
     */
    public synchronized void stop() {
        if (connectCallable != null) {
            connectCallable.cancel();
            connectCallable = null;
        }
        // Cancel any thread currently running a connection
        if (connectedThread != null) {connectedThread.cancel(); connectedThread = null;}
        // From here on the executor rejects new tasks. The wait repeats in 100 ms steps until the
        // read loop has ended. An interrupt only cuts the wait short, and the state is reset
        // either way.
        executorService.shutdownNow();
        try { while (!executorService.awaitTermination(100, TimeUnit.MILLISECONDS)); }
        catch (InterruptedException ignored) {}
        setState(STATE_NONE);
    }

    /**
     * Write to the connected Thread (ConnectedThread) while holding this object's lock
     * @param out The bytes to write
     * @see ConnectedThread#write(byte[])
     */
    public void write(byte[] out) {
        synchronized (this) {
            // Data written while not connected is dropped without error. The lock keeps
            // connectedThread from being replaced or cleared in the middle of a write.
            if (state != STATE_CONNECTED) return;
            connectedThread.write(out);
        }
    }

    /**
     * The ConnectCallable class that attempts to make an outgoing connection with a device.
     * In case of a failed connection, it will throw an Exception
     */
    private class ConnectCallable implements Callable<ConnectionInfo> {
        private final BluetoothDevice device;
        private final BluetoothSocket socket;
        private String socketType;
        public ConnectCallable(BluetoothDevice device, boolean secure) throws IOException {
            this.device = device;
            socketType = secure ? "Secure" : "Insecure";
            BluetoothSocket innerTmpSocket  = null;
            /* Get a BluetoothSocket for a connection with the given BluetoothDevice */
            try {
                if (secure) {
                    // The socket is made on the calling thread, so cancel() can close it even
                    // before call() runs. Closing it makes a pending connect() fail.
                    innerTmpSocket = device.createRfcommSocketToServiceRecord(SERIAL_PORT_PROFILE_UUID);
                } else {
                    innerTmpSocket = device.createInsecureRfcommSocketToServiceRecord(SERIAL_PORT_PROFILE_UUID);
                }
            } catch (IOException e) {
                throw e;
            }
            socket = innerTmpSocket;
        }

        @Override
        public ConnectionInfo call() throws Exception {
            // Always cancel discovery because it will slow down a connection
            bluetoothAdapter.cancelDiscovery();
            try {
                // This is a blocking call and will only return on a successful connection or an exception
                socket.connect();
            } catch (IOException e) {
                try {socket.close();} catch (IOException ignored2) {}
                throw e;
            }
            return new ConnectionInfo(socket, device, socketType);
        }

        void cancel(){
            try {socket.close();} catch (IOException e) {/*ignored*/}
        }
    }

    /**
     * This thread runs during a connection with a remote device.
     * It puts incoming data into the read queue and writes outgoing data.
     */
    private class ConnectedThread extends Thread {
        final BluetoothSocket socket;
        final InputStream inputStream;
        final OutputStream outputStream;
        final int SLEEP_TIME = 50;
        int MAX_PACKET_SIZE = 500;

         public ConnectedThread(BluetoothSocket socket, String socketType) {
             this.socket = socket;
             InputStream tmpIn = null;
             OutputStream tmpOut = null;
             // Get the BluetoothSocket input and output streams
             try {
                 tmpIn = socket.getInputStream();
                 tmpOut = socket.getOutputStream();
             } catch (IOException e) {
             }
             this.inputStream = tmpIn;
             this.outputStream = tmpOut;
         }

        /**
         *  Reads data from input stream as long as the thread is not interrupted
         *  and the connection does not fail.
         */
        @Override
        public void run() {
            byte[] buffer = new byte[1024];
            int bytes;
            /* Loop while the thread is not interrupted */
            try{
                // This checks the executor's worker thread, because ConnectedThread is run as a
                // task and never started. shutdownNow() in stop() interrupts that worker.
                while (!Thread.currentThread().isInterrupted()) {
                    try {
                        bytes = inputStream.read(buffer);
                        if (bytes < 0) throw new IOException("End of stream");
                        if (bytes > 0) {
                            // The buffer is reused on every read, so only the bytes just read are
                            // copied out. put() waits while a bounded queue is full, and an
                            // interrupt there ends the loop.
                            byte[] received = ArrayUtil.copyOfRange(buffer, 0, bytes);
                            readQueue.put(received);
                        }
                    } catch (IOException e) {
                        // Report the lost connection to the service
                        service.setPowerState(2004);
                        break;
                    }
                }
            } catch (InterruptedException e) { /*ignored*/ }
        }

    /**
     * Write to the connected OutputStream in packets of at most MAX_PACKET_SIZE bytes
     * @param buffer The bytes to write
     */
    void write(byte[] buffer) {
        try {
            int pos = 0;
            while(pos < buffer.length){
                // The last packet is cut to the bytes left. For example, 1200 bytes go out as 500,
                // 500 and 200, with a 50 ms pause after each of the first two. Write errors are
                // dropped without notice.
                outputStream.write(buffer, pos, (pos + MAX_PACKET_SIZE > buffer.length) ? buffer.length - pos : MAX_PACKET_SIZE);
                pos += MAX_PACKET_SIZE;
                if(pos < buffer.length) {
                    try {
                        Thread.sleep(SLEEP_TIME);
                    } catch (InterruptedException ignored) {/*ignores*/}
                }
            }
        } catch (IOException ignored) {}
    }

        /**
         * Shutdown the thread
         */
        public void cancel() {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
}

    /**
     * Class that is used to pass connection information from the connecting task.
     */
    private class ConnectionInfo{
        final BluetoothSocket socket;
        final BluetoothDevice device;
        final String socketType;
        public ConnectionInfo(BluetoothSocket socket, BluetoothDevice device, String socketType){
            this.socket = socket;
            this.device = device;
            this.socketType = socketType;
        }
    }
}
