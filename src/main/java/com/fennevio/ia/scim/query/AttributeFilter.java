package com.fennevio.ia.scim.query;

import com.fennevio.ia.internal.ScimException;
import com.fennevio.ia.scim.resources.Schema;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Provide query parameter to filter results.
 *
 */
public class AttributeFilter {
    /**
     * Set of attributes to include in the response (other than the defaults).
     */
    private Set<String> attributes;
    /**
     * Set of default attributes to exclude from the response.
     */
    private Set<String> excludedAttributes;
    /**
     * Cache to speed up checking for specific attributes.
     */
    private Map<String, Boolean> cache;

    /**
     * Construct an AttributeFilter from attribute and excludedAttributes in
     * queryParams.
     *
     * @param request
     *            search parameters including attributes and excludedAttributes
     *
     * @throws ScimException
     *             if both attributes and excludedAttributes are specified
     */
    public AttributeFilter(QueryRequest request) throws ScimException {
	// The two lists are mutually exclusive. Supplying both fails here, so a constructed filter
	// never holds both sets.
	if (request.getAttributes() != null
		&& request.getExcludedAttributes() != null)
	    throw new ScimException("invalidSyntax",
		    "'attributes' and 'excludedAttributes' are mutually exclusive");
	// Names are lowercased here and in isReturned, so matching ignores case.
	if (request.getAttributes() != null) {
	    attributes = new HashSet<>();
	    for (String attr : request.getAttributes())
		attributes.add(attr.toLowerCase());
	}
	if (request.getExcludedAttributes() != null) {
	    excludedAttributes = new HashSet<>();
	    for (String attr : request.getExcludedAttributes())
		excludedAttributes.add(attr.toLowerCase());
	}
	cache = new HashMap<>();
    }

    /**
     * Returns true if the {@link Schema.Attribute Attribute} with the given
     * name and Returned type should be included by this filter.
     *
     * @param name
     *            fully qualified name of the attribute
     * @param type
     *            the Returned type of the attribute
     * @throws ScimException
     *             if both attributes and excludedAttributes are specified
     */
    public boolean isReturned(String name, Schema.Attribute.Returned type)
	    throws ScimException {
	// validate attributes and excludedAttributes
	if (attributes != null && excludedAttributes != null)
	    throw new ScimException("invalidSyntax",
		    "'attributes' and 'excludedAttributes' are mutually exclusive");
	// quick checks
	if (type == Schema.Attribute.Returned.ALWAYS)
	    return true;
	// ALWAYS and NEVER are settled before the cache lookup and are never stored in it.
	if (type == Schema.Attribute.Returned.NEVER)
	    return false;
	name = name.toLowerCase();
	// The cache key is the Returned type with the lowercased name. The first result computed for a
	// name and type is returned on every later call with that name and type.
	String key = type.name() + ":" + name;
	if (cache.containsKey(key))
	    return cache.get(key);
	// With neither list given, everything except REQUEST attributes is returned.
	boolean include = (type != Schema.Attribute.Returned.REQUEST);
	// With attributes, a name is returned only if it or an ancestor is listed and its type is
	// DEFAULT or REQUEST; listing "name" returns "name.givenname". With excludedAttributes, only
	// DEFAULT attributes outside the excluded paths are returned.
	if (attributes != null)
	    include = containsPath(name, attributes)
		    && ((type == Schema.Attribute.Returned.DEFAULT)
			    || (type == Schema.Attribute.Returned.REQUEST));
	else if (excludedAttributes != null)
	    include = !containsPath(name, excludedAttributes)
		    && (type == Schema.Attribute.Returned.DEFAULT);
	cache.put(key, include);
	return include;
    }

    /**
     * Returns true if the {@link Schema.Attribute Attribute} with the given
     * name should be included by this filter (assuming default Returned type).
     *
     * @param name
     *            fully qualified name of the attribute
     */
    public boolean isReturned(String name) throws ScimException {
	return isReturned(name, Schema.Attribute.Returned.DEFAULT);
    }

    /**
     * Returns true if any of the attributes passed are returned based on
     * attributes and excludedAttributes properties.
     *
     * @param names
     *            attributes (and sub-attribute) names
     * @return true if any of the attributes should be returned
     */
    public boolean isAnyReturned(Set<String> names) throws ScimException {
	// Stops at the first returned name. An empty set yields false.
	for (String name : names) {
	    if (isReturned(name))
		return true;
	}
	return false;
    }

    /**
     * Returns true if, for a given path of the form "a.b.c", the set contains
     * "a", "a.b", or "a.b.c".
     *
     * @param path
     *            path of the form "a.b.c"
     * @param set
     *            attributes set
     *
     */
    private static boolean containsPath(String path, Set<String> set) {
	// Only the path itself and its ancestors match. {"name"} matches "name.givenname", but
	// {"name.givenname"} does not match "name".
	if (set.contains(path))
	    return true;
	// split drops trailing empty strings, so only a path made entirely of dots gives zero
	// components.
	String[] components = path.split("\\.");
	if (components.length == 0)
	    return false;
	String prefix = components[0];
	// For "a.b.c" this tests "a" and then "a.b"; the full path was already tested above.
	for (int i = 1; i < components.length; i++) {
	    if (set.contains(prefix))
		return true;
	    prefix = prefix + "." + components[i];
	}
	return false;
    }
}
