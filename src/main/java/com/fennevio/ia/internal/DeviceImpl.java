package com.fennevio.ia.internal;

import android.content.Context;

import com.fennevio.ia.service.beans.ConnectionConfiguration;
import com.fennevio.ia.service.beans.EventListener;
import com.fennevio.ia.service.beans.Parameter;
import com.fennevio.ia.service.exception.InternalException;
import com.fennevio.ia.service.exception.InvalidParameterException;
import com.fennevio.ia.service.transaction.Container;
import com.fennevio.ia.service.transaction.ContainerInitialization;
import com.fennevio.ia.service.transaction.Device;
import com.fennevio.ia.service.transaction.ServerActionInfo;
import com.fennevio.ia.service.transaction.TransactionInfo;

import java.util.ArrayList;
import java.util.UUID;

/**
 * The SDK device. Its containers are records (data items of type "Container") in the device
 * secure store "hid_device", whose row ids are the container ids; each container keeps its own
 * store "hid_&lt;id&gt;" (see toArray). Device properties are data items of the device store under
 * their own names.
 */
public class DeviceImpl implements Device {
    static final String DEVICE_STORE = "hid_device";
    static final String VERSION = "1.0";

    private final Context context;
    private ConnectionConfiguration connectionConfiguration;

    static {
        ClassRegistry.register(DeviceImpl.class);
    }

    public DeviceImpl(Context context) {
        this.context = context;
    }

    SecureStore openStore() {
        return MonotonicCurveFit.openPersistent(context, DEVICE_STORE, null);
    }

    @Override
    public String getVersion() {
        return VERSION;
    }

    /**
     * Provisioning runs against the server through TDSProtectorImpl, which stores the container's
     * properties and keys once addContainer has made its record.
     */
    @Override
    public Container createContainer(ContainerInitialization initialization, char[] sessionPassword,
            EventListener listener) {
        throw toArray.sneakyThrow(new InternalException("Container provisioning needs the provisioning client"));
    }

    /**
     * Writes the record of a new container and its first properties (server URL and user id) in
     * its own store; the local half of createContainer.
     */
    toArray addContainer(String name, String serverUrl, String userId) {
        try {
            SecureStore store = openStore();
            long now = System.currentTimeMillis();
            Attribute[] attributes = new Attribute[]{
                    Attributes.create(toArray.TYPE, toArray.TYPE_CONTAINER),
                    Attributes.create(toArray.NAME, name),
                    Attributes.create(toArray.CREATION_DATE, Long.valueOf(now)),
                    Attributes.create(toArray.ORIGINAL_CREATION_DATE, Long.valueOf(now))};
            DataItem record = store.createDataItem("Container." + UUID.randomUUID(), attributes,
                    toArray.encode(toArray.TYPE_CONTAINER.toCharArray()), store.systemContext);
            toArray container = new toArray(context, store, record);
            container.setConnectionConfiguration(connectionConfiguration);
            container.setProperty("transactionURI", serverUrl.toCharArray());
            container.setProperty("userId", userId.toCharArray());
            return container;
        } catch (Throwable e) {
            throw toArray.sneakyThrow(e);
        }
    }

    /**
     * Removes the container's record and clears its own store.
     */
    @Override
    public void deleteContainer(int containerId, char[] sessionPassword) {
        try {
            openStore().removeDataItem(new DataItem.Id(containerId));
        } catch (Throwable e) {
            throw toArray.sneakyThrow(e);
        }
        MonotonicCurveFit.clear(context, toArray.storeName(containerId));
    }

    /**
     * The containers whose record attributes match every filter parameter; all of them for a null
     * filter, none on a fresh install.
     */
    @Override
    public Container[] findContainers(Parameter[] filter) throws InternalException, InvalidParameterException {
        SecureStore store = openStore();
        Attribute[] query = toAttributes(filter);
        Attribute[] withType = new Attribute[query.length + 1];
        withType[0] = Attributes.create(toArray.TYPE, toArray.TYPE_CONTAINER);
        System.arraycopy(query, 0, withType, 1, query.length);
        ArrayList<Container> containers = new ArrayList<>();
        try {
            DataItem.Id[] ids = store.findDataItems(withType);
            for (int i = 0; ids != null && i < ids.length; i++) {
                toArray container = new toArray(context, store, store.getDataItem(ids[i], store.systemContext));
                container.setConnectionConfiguration(connectionConfiguration);
                containers.add(container);
            }
        } catch (Throwable e) {
            throw new InternalException("Container lookup failure", e);
        }
        return containers.toArray(new Container[0]);
    }

    @Override
    public void setConnectionConfiguration(ConnectionConfiguration configuration) {
        this.connectionConfiguration = configuration;
    }

    /**
     * The push message is opened and its action fetched through the server client.
     */
    @Override
    public ServerActionInfo retrieveActionInfo(char[] message, char[] sessionPassword) {
        throw toArray.sneakyThrow(new InternalException("Server actions are retrieved through the server client"));
    }

    @Override
    public ServerActionInfo retrieveActionInfo(char[] message) {
        return retrieveActionInfo(message, null);
    }

    @Override
    @Deprecated
    public TransactionInfo retrieveTransactionInfo(char[] message) throws InternalException {
        throw new InternalException("Server actions are retrieved through the server client");
    }

    /**
     * The stored value; a property never set throws InvalidParameterException.
     */
    @Override
    public char[] getDeviceInfo(String propertyName) {
        DataItem item = toArray.readItem(openStore(), propertyName);
        if (item == null) {
            throw toArray.sneakyThrow(new InvalidParameterException("Unknown device property", propertyName));
        }
        return toArray.decode(item.data);
    }

    /**
     * Stores the value for the device and hands it to every container.
     */
    @Override
    public void updateDeviceInfo(String propertyName, char[] value, char[] password, Parameter[] params) {
        try {
            toArray.writeItem(openStore(), propertyName, value);
            for (Container container : findContainers(null)) {
                container.updateDeviceInfo(propertyName, value, password, params);
            }
        } catch (Throwable e) {
            throw toArray.sneakyThrow(e);
        }
    }

    static Attribute[] toAttributes(Parameter[] parameters) {
        if (parameters == null) {
            return new Attribute[0];
        }
        Attribute[] attributes = new Attribute[parameters.length];
        for (int i = 0; i < parameters.length; i++) {
            attributes[i] = new Attribute(parameters[i].encoding, parameters[i].name, parameters[i].type,
                    parameters[i].value);
        }
        return attributes;
    }
}
