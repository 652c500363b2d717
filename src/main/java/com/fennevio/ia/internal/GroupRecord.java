/*
 * Immutable record that hands its jurisdiction, times, members and partner to the shared base as
 * kind GROUP.
 */
package com.fennevio.ia.internal;

import java.util.List;

import net.jcip.annotations.Immutable;

@Immutable
public final class GroupRecord extends BaseRecord
{
    public GroupRecord(String jurisdiction, long timeStable, ValidityInterval validInterval, List<GroupMember> members, Partner partner)
    {
        super(RecordKind.GROUP, jurisdiction, timeStable, validInterval, members, partner);
    }

    @Override
    public final boolean equals(Object o)
    {
        if(!(o instanceof GroupRecord)) {
            return false;
        } else {
            // Two group records are equal only when their toString texts match exactly.
            return this.toString().equals(o.toString());
        }
    }
}
