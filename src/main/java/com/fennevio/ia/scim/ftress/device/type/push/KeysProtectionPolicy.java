package com.fennevio.ia.scim.ftress.device.type.push;

/**
 * Groups the type string with four nested policies. Each nested object is held by reference, so
 * the getter returns the same instance that was passed to the setter, and edits made through it
 * show here.
 */
public class KeysProtectionPolicy {
    private String  type;
    private BioPolicy bioPolicy;
    private LockPolicy lockPolicy;
    private PasswordPolicy passwordPolicy;
    /**
     * Nothing links type to which nested policies are set. Any mix, including all of them null,
     * can be stored.
     */
    private CachingPolicy cachingPolicy;

    /**
     * 
     * @return the type
     */
    public String
        getType() {
        return (type);
    }
    /**
     * 
     * @param type
     *            the type
     */
    public void
        setType(String type) {
        this.type = type;
    }
    
    /**
     * 
     * @return The bioPolicy
     */
    public BioPolicy
        getBioPolicy() {
        return (bioPolicy);
    }

    /**
     * 
     * @param bioPolicy The bioPolicy
     */
    public void
        setBioPolicy(BioPolicy bioPolicy) {
        this.bioPolicy = bioPolicy;
    }

    /**
     * 
     * @return The lockPolicy
     */
    public LockPolicy
        getLockPolicy() {
        return (lockPolicy);
    }

    /**
     * 
     * @param lockPolicy The lockPolicy
     */
    public void
        setLockPolicy(LockPolicy lockPolicy) {
        this.lockPolicy = lockPolicy;
    }

    /**
     * 
     * @return The passwordPolicy
     */
    public PasswordPolicy
        getPasswordPolicy() {
        return (passwordPolicy);
    }

    /**
     * 
     * @param passwordPolicy The passwordPolicy
     */
    public void
        setPasswordPolicy(PasswordPolicy passwordPolicy) {
        this.passwordPolicy = passwordPolicy;
    }
    /**
     * 
     * @return The cachingPolicy
     */
    public CachingPolicy
        getCachingPolicy() {
        return (cachingPolicy);
    }

    /**
     * 
     * @param cachingPolicy The cachingPolicy
     */
    public void
        setCachingPolicy(CachingPolicy cachingPolicy) {
        this.cachingPolicy = cachingPolicy;
    }
}
