/*
 * Holds a database query operation plus static helpers that turn stored policy data into
 * protection policy objects. As an operation, execute runs the stored SQL on the given
 * SQLiteDatabase and maps the cursor to one entity, using a reader built from the stored helper,
 * bindings and row creator. createPolicy first picks a lock policy from the lock data, then wraps
 * it in a device, password or biometric-password policy chosen by the policy type. The remaining
 * helpers convert request parameters into parameter data and parse key identifiers.
 */
package com.fennevio.ia.internal;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.fennevio.ia.service.beans.KeyId;
import com.fennevio.ia.service.beans.Parameter;
import com.fennevio.ia.service.protectionpolicy.CounterLockPolicy;
import com.fennevio.ia.service.protectionpolicy.DelayLockPolicy;
import com.fennevio.ia.service.protectionpolicy.LockPolicy;
import com.fennevio.ia.service.protectionpolicy.NoLockPolicy;
import com.fennevio.ia.service.protectionpolicy.ProtectionPolicy;
import com.fennevio.ia.service.protectionpolicy.ProtectionPolicyId;
import com.fennevio.ia.service.protectionpolicy.SilentLockPolicy;

import java.util.Map;

public final class PolicyQuery implements DatabaseHelper.Operation {
    private String sql;
    private Map bindings;
    private DatabaseHelper resultReader;
    private DbEntity.Creator rowMapper;

    @Override
    public final Object execute(Object obj) {
        // The SQL runs with an empty argument array, and the bindings map goes to the entity
        // reader instead. The result is cast to DbEntity.
        return (DbEntity) DatabaseHelper.query(((SQLiteDatabase) obj).rawQuery(this.sql, new String[0]), new CursorReaders.EntityReader(this.resultReader, this.bindings, this.rowMapper));
    }

    /**
     * execute relies on the fields set by the four-argument constructor.
     */
    public PolicyQuery() {
    }

    public PolicyQuery(DatabaseHelper resultReader, String sql, Map map, DbEntity.Creator rowMapper) {
        this.resultReader = resultReader;
        this.sql = sql;
        this.bindings = map;
        this.rowMapper = rowMapper;
    }

    public static ProtectionPolicy createPolicy(Context context, String walletPath, PolicyData policy) throws PolicyException {
        PolicyTypes.LockType type;
        LockPolicy lockPolicy;
        // When lock data is missing, the policy gets no locking.
        if (policy.lockData == null) {
            type = PolicyTypes.LockType.NONE;
        } else {
            // valueOf throws IllegalArgumentException for a lock type name the enum lacks, so such
            // names never reach the default branch below.
            type = PolicyTypes.LockType.valueOf(policy.lockData.getLockType());
        }
        switch (type) {
            case NONE: {
                lockPolicy = new NoLockPolicy();
                break;
            }
            case SILENT: {
                lockPolicy = new SilentLockPolicy();
                break;
            }
            case LOCK: {
                // LOCK and DELAY need the lock data to be the matching subclass; otherwise the
                // cast throws ClassCastException.
                CounterLockData counterLockPolicy = (CounterLockData) policy.lockData;
                lockPolicy = new CounterLockPolicy(counterLockPolicy.getCounter());
                break;
            }
            case DELAY: {
                DelayLockData delayLockPolicy = (DelayLockData) policy.lockData;
                lockPolicy = new DelayLockPolicy(delayLockPolicy.getCounter(), delayLockPolicy.getDelay());
                break;
            }
            default: {
                // Reached only for enum constants that have no case above.
                throw new PolicyException("LockType " + type.toString() + " is not supported!");
            }
        }
        BaseProtectionPolicy policy2;
        ProtectionPolicyId policyId = new ProtectionPolicyId(policy.identifier.value);
        // The policy type string has to match an enum constant name exactly, case included;
        // otherwise valueOf throws.
        PolicyTypes.PolicyType policyType = PolicyTypes.PolicyType.valueOf(policy.getPolicyType());
        switch (policyType) {
            case DEVICE: {
                policy2 = new DevicePolicyImpl(policyId, lockPolicy);
                break;
            }
            case PASSWORD: {
                // PASSWORD and BIOPASSWORD cast the whole policy data, so it must be the matching
                // subclass, and the limits are passed in this fixed order.
                PasswordPolicyData passwordPolicy = (PasswordPolicyData) policy;
                policy2 = new PasswordPolicyImpl(context, walletPath, policyId, lockPolicy, passwordPolicy.getMinLength(), passwordPolicy.getMaxLength(), passwordPolicy.getMinNumeric(), passwordPolicy.getMaxNumeric(), passwordPolicy.getMinAlpha(), passwordPolicy.getMaxAlpha(), passwordPolicy.getMinUpperCase(), passwordPolicy.getMaxUpperCase(), passwordPolicy.getMinLowerCase(), passwordPolicy.getMaxLowerCase(), passwordPolicy.getMinSymbol(), passwordPolicy.getMaxSymbol(), passwordPolicy.getMaxAge(), passwordPolicy.getHistorySize(), passwordPolicy.getMaxRepeated(), passwordPolicy.getMinAge(), passwordPolicy.isSequenceAllowed(), passwordPolicy.isChangeSupported(), passwordPolicy.isCacheEnabled());
                break;
            }
            case BIOPASSWORD: {
                BioPasswordPolicyData biopasswordPolicy = (BioPasswordPolicyData) policy;
                // The biometric variant also receives the data object itself as its last argument.
                policy2 = new BioPasswordPolicyImpl(context, walletPath, policyId, lockPolicy, biopasswordPolicy.getMinLength(), biopasswordPolicy.getMaxLength(), biopasswordPolicy.getMinNumeric(), biopasswordPolicy.getMaxNumeric(), biopasswordPolicy.getMinAlpha(), biopasswordPolicy.getMaxAlpha(), biopasswordPolicy.getMinUpperCase(), biopasswordPolicy.getMaxUpperCase(), biopasswordPolicy.getMinLowerCase(), biopasswordPolicy.getMaxLowerCase(), biopasswordPolicy.getMinSymbol(), biopasswordPolicy.getMaxSymbol(), biopasswordPolicy.getMaxAge(), biopasswordPolicy.getHistorySize(), biopasswordPolicy.getMaxRepeated(), biopasswordPolicy.getMinAge(), biopasswordPolicy.isSequenceAllowed(), biopasswordPolicy.isChangeSupported(), biopasswordPolicy.isCacheEnabled(), biopasswordPolicy);
                break;
            }
            default: {
                throw new PolicyException("PolicyType " + policyType.toString() + " is not supported!");
            }
        }
        return policy2;
    }

    public static ParameterData[] convertParameters(Parameter[] parameters) {
        ParameterData[] params;
        // A null or empty input both give a new zero-length array, never null.
        if (parameters != null && parameters.length != 0) {
            params = new ParameterData[parameters.length];
            for (int i = 0; i < parameters.length; ++i) {
                // A null element stays null at the same index; for example, [p, null] gives
                // [converted p, null].
                params[i] = PolicyQuery.convertParameter(parameters[i]);
            }
        } else {
            params = new ParameterData[0];
        }
        return params;
    }

    private static ParameterData convertParameter(Parameter parameter) {
        ParameterData param = null;
        if (parameter != null) {
            param = new ParameterData(parameter.getEncoding(), parameter.getId(), parameter.getType(), parameter.getValue());
        }
        return param;
    }

    public static KeyEntry.Id parseKeyId(KeyId keyId) throws InvalidIdException {
        try {
            // The id string must be a decimal long; "42" gives id 42. A null keyId, a null id,
            // "abc" or an out-of-range number all end up as InvalidIdException.
            return new KeyEntry.Id(Long.parseLong(keyId.getId()));
        } catch (Throwable e) {
            throw new InvalidIdException();
        }
    }
}
