/*
 * Declares a class-level Bean Validation constraint whose nested validator checks a Resource's id.
 * An id that is set must parse as a long, and a failing check reports the message key declared
 * below.
 */
package com.fennevio.ia.scim.ftress.validation;

import com.fennevio.ia.scim.resources.Resource;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import javax.validation.Constraint;
import javax.validation.ConstraintValidator;
import javax.validation.ConstraintValidatorContext;
import javax.validation.Payload;

/**
 * Indicates this type is identifiable, i.e. its id, when set, is numeric.
 *
 */
@Documented
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
@Constraint(validatedBy = Identifiable.IdentifiableValidator.class)
public @interface Identifiable {
    String message() default "{invalid.identifier}";

    Class<?>[] groups() default {};

    Class<? extends Payload>[] payload() default {};

    public static class IdentifiableValidator
	    implements ConstraintValidator<Identifiable, Resource> {
	public void initialize(Identifiable identifiable) {
	}

	public boolean isValid(Resource resource,
		ConstraintValidatorContext context) {
	    try {
		// A null id passes untouched. "42" or "-7" parse and pass, while "12a" or a number beyond
		// the long range throws and returns false.
		if (resource.getId() != null) {
		    Long.parseLong(resource.getId());
		}
		return true;
	    } catch (NumberFormatException e) {
		return false;
	    }
	}

    }

}
