package com.fennevio.ia.internal;

import com.fasterxml.jackson.core.JsonStreamContext;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.core.filter.TokenFilter;

/**
 * Context node tracking the current location within nested JSON
 * arrays and objects. Each node caches one child node, which is
 * reused when a new array or object is entered.
 *<p>
 * Node types: 1 for arrays, 2 for objects.
 */
public final class JsonPathNode extends JsonStreamContext
{
    /**
     * Reference to parent, if any
     */
    private JsonPathNode parent;

    /**
     * Cached child node, reused for nested arrays and objects
     */
    private JsonPathNode child;

    /**
     * Current field name; only set for object nodes.
     */
    private String name;

    /**
     * Annotations associated with this node.
     */
    TokenFilter annotations;

    /**
     * Whether path node has been processed or not. If not yet processed (false),
     * should produce START_OBJECT/START_ARRAY token; if already processed (true),
     * will only output possible FIELD_NAME token, if any.
     */
    boolean started;

    /**
     * Whether a FIELD_NAME token is still to be returned for this node.
     */
    private boolean pendingFieldName;

    /**
     * Creates a node of the given type below the given parent (null for root).
     */
    JsonPathNode(int atype, JsonPathNode p, TokenFilter annotsData, boolean fullyStarted) {
        // Depth counts from the root at 0, so a child of the root has depth 1. An index of -1
        // means no value has been seen yet.
        _type = atype;
        parent = p;
        _nestingDepth = (p == null) ? 0 : (p._nestingDepth + 1);
        annotations = annotsData;
        _index = -1;
        started = fullyStarted;
        pendingFieldName = false;
    }


    // Factory Methods
    public final JsonPathNode pushArray(TokenFilter annotations, boolean hasField) {
        // A parent keeps one cached child, so pushing again overwrites the node returned earlier.
        // Only the innermost open container is valid.
        JsonPathNode sub = this.child;
        if (sub == null) {
            sub = new JsonPathNode(1, this, annotations, hasField);
            this.child = sub;
        } else { // reuse the cached child
            // Every per-container field is reset so no name, index or flag leaks from the previous
            // nested array. Parent and depth stay correct because the child always belongs to this
            // node.
            sub._type = 1;
            sub.annotations = annotations;
            sub._index = -1;
            sub.name = null;
            sub.started = hasField;
            sub.pendingFieldName = false;
        }
        return sub;
    }

    public final JsonPathNode pushObject(TokenFilter annotsData, boolean fullyStarted) {
        JsonPathNode sub = this.child;
        if (sub == null) {
            sub = new JsonPathNode(2, this, annotsData, fullyStarted);
            this.child = sub;
        } else { // reuse the cached child
            // Same reset as in pushArray, but for an object.
            sub._type = 2;
            sub.annotations = annotsData;
            sub._index = -1;
            sub.name = null;
            sub.started = fullyStarted;
            sub.pendingFieldName = false;
        }
        return sub;
    }

    /**
     * Method called after processing has moved to a new Object
     * property, as a result of encountering a property name.
     */
    public final TokenFilter setName(String currentName) {
        name = currentName;
        // Makes the next nextToken call return FIELD_NAME once.
        pendingFieldName = true;
        return annotations;
    }

    /**
     * Method called after processing has moved to a new array
     * value; advances the index for non-object nodes.
     *
     * @return the given annotations
     */
    public final TokenFilter advance(TokenFilter an) {
        // Object nodes never advance the index. For arrays it goes from -1 to 0 on the first
        // value.
        if (_type == 2) {
            return an;
        }
        ++_index;
        int fi = _type;
        return an;
    }

    public final JsonPathNode getParent() { return parent; }
    @Override public final String getCurrentName() { return name; }

    @Override public final boolean hasCurrentName() { return (name != null); }
    @Override public final Object getCurrentValue() { return null; }
    @Override public final void setCurrentValue(Object ob) { }

    public final JsonToken nextToken()
    {
        // A node pushed with its started flag set skips the START token.
        if (!started) {
            started = true;
            return (_type == 2)
                    ? JsonToken.START_OBJECT
                    : JsonToken.START_ARRAY;
        }
        if (pendingFieldName && (_type == 2)) {
            pendingFieldName = false;
            return JsonToken.FIELD_NAME;
        }
        // Null means this node has nothing more to emit until setName is called again.
        return null;
    }

    /**
     * Walks up from this node and returns the ancestor, or this node itself, whose parent is the
     * given node. Returns null if the given node is not above it.
     */
    public final JsonPathNode findChildOf(JsonPathNode parent) {
        JsonPathNode curr = this.parent;
        if (curr == parent) { return this; }
        while (curr != null) {
            JsonPathNode p2 = curr.parent;
            if (p2 == parent) {
                return curr;
            }
            curr = p2;
        }
        return null;
    }

    private void appendTo(StringBuilder sb)
    {
        // Recursing first prints the outermost level first. For example, an object field "a"
        // inside element 2 of an array under a root prints as /[2]{"a"}.
        if (parent != null) {
            parent.appendTo(sb);
        }
        if (_type == 2) {
            sb.append('{');
            if (name != null) {
                sb.append('"');
                sb.append(name);
                sb.append('"');
            } else {
                // An object with no field name yet prints as {?}.
                sb.append('?');
            }
            sb.append('}');
            return;
        }
        if (_type == 1) {
            sb.append('[');
            sb.append(getCurrentIndex());
            sb.append(']');
            return;
        }
        sb.append("/"); // root
    }
    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder(64);
        appendTo(sb);
        return sb.toString();
    }

    public final JsonStreamContext getParentContext() { return parent; }
}
