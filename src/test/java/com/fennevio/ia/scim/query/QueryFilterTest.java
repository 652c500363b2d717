package com.fennevio.ia.scim.query;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

public class QueryFilterTest {

    /**
     * The filter the provisioning code sends to find an UNPROCESSED provision: quoted values keep
     * their blanks, "and" groups left to right, and a bracketed "or" stays one operand.
     */
    @Test
    public void parsesProvisioningFilter() {
        Criterion tds = new QueryFilter("owner.display eq \"Jane Doe\" and deviceType eq 42"
                + " and status.status eq \"UNPROCESSED\"").getCriterion();
        assertEquals("(status.status eq UNPROCESSED) and ((deviceType eq 42) and (owner.display eq Jane Doe))",
                tds.toString());

        Criterion grouped = new QueryFilter("deviceType eq 42 and (status.status eq \"UNPROCESSED\""
                + " or status.status eq \"IN_ISSUANCE\")").getCriterion();
        LogicalCriterion root = (LogicalCriterion) grouped;
        assertEquals(QueryOperator.And, root.getOperator());
        assertEquals(QueryOperator.Or, ((LogicalCriterion) root.getCriterion1()).getOperator());
        assertEquals("deviceType", ((AttributeCriterion) root.getCriterion2()).getName());
    }

    /** A group closed just after "or" leaves the "or" waiting, so a later "and" still binds tighter. */
    @Test
    public void andBindsTighterThanOrAfterAGroup() {
        Criterion criterion = new QueryFilter("status.status eq \"IN_ISSUANCE\" or (status.status eq \"UNPROCESSED\")"
                + " and deviceType eq 42").getCriterion();
        assertEquals("((deviceType eq 42) and (status.status eq UNPROCESSED)) or (status.status eq IN_ISSUANCE)",
                criterion.toString());
    }

    @Test
    public void rejectsMalformedFilters() {
        assertEquals("invalidFilter", assertThrows(InvalidFilterException.class,
                () -> new QueryFilter("(status.status eq \"UNPROCESSED\"").getCriterion()).getScimType());
        assertThrows(InvalidFilterException.class, () -> new QueryFilter("deviceType eq").getCriterion());
        assertThrows(InvalidFilterException.class, () -> new QueryFilter("deviceType is 42").getCriterion());
    }
}
