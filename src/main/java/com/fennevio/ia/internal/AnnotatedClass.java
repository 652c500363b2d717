/*
 * Wraps a Java class with its annotations and a type scope, answering name, modifier and
 * annotation queries straight from the raw class and annotationSource. Fields, creator metadata
 * and members are each built by a collector on first request and stored, so later calls return the
 * same object. An instance built from only a Class has a null source, and its three lazy getters
 * then give empty results without calling any collector. Equality and hashing rest on the raw
 * class alone.
 */
package com.fennevio.ia.internal;

import java.lang.annotation.Annotation;
import java.lang.reflect.AnnotatedElement;
import java.lang.reflect.Type;
import java.util.Collections;
import java.util.List;

public final class AnnotatedClass extends AnnotatedBase implements TypeResolving {
    public transient Boolean cachedFlag;
    public Class<?> rawClass;
    AnnotationSet annotationSource;
    private List<TypeDescriptor> annotations;
    private boolean inherited;
    /**
     * Null only when built by the Class-only constructor; each lazy getter checks it to choose an
     * empty result.
     */
    private TypeDescriptor source;
    private Class<?> enclosingClass;
    /**
     * fields, members and metadata stay null until their getter first runs.
     */
    private FieldTable fields;
    private List<MemberInfo> members;
    private Metadata metadata;
    private TypeScope typeResolver;
    private IntrospectionContext context;
    private TypeCreator factory;
    private Inspector.Registry registry;
    /**
     * Shared result with no creator and two empty lists, returned by metadata() whenever source is
     * null.
     */
    private static final Metadata EMPTY;

    static {

        List<CreatorInfo> list = Collections.emptyList();
        EMPTY = new Metadata(null, list, Collections.emptyList());
    }

    /**
     * Full form used for collection: every argument is stored as given, and useStaticOnly becomes
     * inherited, which each collector receives.
     */
    AnnotatedClass(TypeDescriptor type, Class<?> raw, List<TypeDescriptor> annotations, Class<?> primary, AnnotationSet classAnno,
                   TypeScope typeResolver, IntrospectionContext mixins, Inspector.Registry registry, TypeCreator base,
                   boolean useStaticOnly) {
        this.source = type;

        this.rawClass = raw;
        this.annotations = annotations;
        this.enclosingClass = primary;
        this.annotationSource = classAnno;
        this.typeResolver = typeResolver;

        this.context = mixins;
        this.registry = registry;
        this.factory = base;
        this.inherited = useStaticOnly;
    }

    /**
     * Minimal form with empty annotations and scope and a null factory, context and registry; the
     * lazy getters still work because source is null, but resolveType needs the full form.
     */
    AnnotatedClass(Class<?> cls) {
        this.source = null;
        this.rawClass = cls;
        this.annotations = Collections.emptyList();
        this.enclosingClass = null;
        this.annotationSource = AnnotationSets.empty();

        this.typeResolver = TypeScope.empty();
        this.context = null;
        this.registry = null;
        this.factory = null;
        this.inherited = false;
    }

    @Override
    public final TypeDescriptor resolveType(Type jdkType) {
        // Builds a TypeDescriptor through the factory, using this class's typeResolver as the
        // scope.
        return this.factory.constructType(jdkType, this.typeResolver);
    }

    @Override
    public final int getModifiers() {
        return this.rawClass.getModifiers();
    }

    @Override
    public final String getName() {
        return this.rawClass.getName();
    }

    @Override
    public final <A extends Annotation> A getAnnotation(Class<A> acls) {
        return this.annotationSource.get(acls);
    }

    @Override
    public final boolean hasAnnotation(Class<?> acls) {
        return this.annotationSource.has(acls);
    }

    @Override
    public final boolean hasAnyAnnotation(Class<? extends Annotation>[] acls) {
        return this.annotationSource.hasAny(acls);
    }

    @Override
    public final Class<?> getRawType() {
        return this.rawClass;
    }

    @Override
    public final TypeDescriptor getType() {
        return this.source;
    }

    // Collected on first use and cached.
    public final FieldTable fields() {
        FieldTable result = this.fields;
        if (result == null) {
            // Without a source there is nothing to collect, so a fresh empty table is made and
            // cached like collector output.
            if (this.source == null) {
                result = new FieldTable();
            } else {
                result = FieldCollector.collect(this.context, this, this.registry, this.factory, this.source, this.annotations, this.enclosingClass, this.inherited);
            }
            this.fields = result;
        }
        return result;
    }

    public final Metadata metadata() {
        Metadata result = this.metadata;
        if (result == null) {
            if (this.source == null) {
                result = EMPTY;
            } else {
                // Unlike fields() and members(), metadata collection is given no registry.
                result = MetadataCollector.collect(this.context, this.factory, this, this.source, this.enclosingClass, this.inherited);
            }
            this.metadata = result;
        }
        return result;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("[AnnotedClass ");
        sb.append(this.rawClass.getName());
        sb.append("]");
        return sb.toString();
    }

    @Override
    public final int hashCode() {
        return this.rawClass.hashCode();
    }

    @Override
    public final boolean equals(Object o) {
        boolean z = true;
        if (o == this) {
            return true;
        }
        if (!ClassChecks.hasClass(o, getClass())) {
            return false;
        }
        // Equal only when both wrap the identical Class object, compared by reference, so wrappers
        // of one class with different annotations or types still match, in line with hashCode.
        if (((AnnotatedClass) o).rawClass != this.rawClass) {
            z = false;
        }
        return z;
    }

    /**
     * Returned as an Iterable over the same cached list on each call; empty when source is null.
     */
    public final Iterable<MemberInfo> members() {
        List<MemberInfo> result = this.members;
        if (result == null) {
            if (this.source == null) {
                result = Collections.emptyList();
            } else {
                result = MemberCollector.collect(this.context, this, this.registry, this.factory, this.source, this.inherited);
            }
            this.members = result;
        }
        return result;
    }

    @Override
    public final AnnotatedElement getAnnotated() {
        return this.rawClass;
    }

    /**
     * Holds one CreatorInfo, a list of CreatorInfo and a list of AccessorInfo in final fields,
     * stored as passed without copying.
     */
    public static final class Metadata {
        public final CreatorInfo mode;
        public final List<CreatorInfo> parameters;
        public final List<AccessorInfo> annotations;

        public Metadata(CreatorInfo creator, List<CreatorInfo> ctorProps, List<AccessorInfo> propAccessors) {
            this.mode = creator;
            this.parameters = ctorProps;
            this.annotations = propAccessors;
        }
    }
}
