/*
 * Collects the creators of a resolved type as annotated members: its zero-argument constructor,
 * its other non-synthetic constructors and its static non-synthetic methods. An optional extra
 * class contributes only annotations, merged onto target members whose MemberKey signatures match
 * its own. collectCreators drives the pass: it sorts constructors, pairs them with extra-class
 * constructors, builds the unmatched ones alone, then resolves static methods through
 * collectFactories. collectFactories may bind a generic method's type variables to the target's
 * type bindings. When annotations are collected, members carrying the introspector's ignore marker
 * are removed at the end.
 */
package com.fennevio.ia.internal;

import java.lang.annotation.Annotation;
import java.lang.reflect.AnnotatedElement;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

final class ExecutableResolver extends CollectorBase {
    /**
     * Context given to every constructor, and to every factory method that does not get its own
     * bindings in collectFactories.
     */
    private final TypeResolutionContext typeContext;
    /**
     * When false, constructor and parameter annotation collection return empty maps and the
     * ignore-marker filtering in collectCreators is skipped.
     */
    private final boolean collectAnnotations;
    /**
     * Zero-argument constructor built by collectCreators. It stays null for enum types and for
     * classes without one, and is cleared if it carries the ignore marker.
     */
    private AnnotatedConstructor defaultConstructor;

    private ExecutableResolver(AnnotationInspector keep, TypeResolutionContext create, boolean isNullable) {
        super(keep);
        typeContext = create;
        collectAnnotations = isNullable;
    }

    /**
     * Builds the Creators triple for typeToken. Members that exist only in the extra class are
     * never added; they only enrich matching target members. For an enum type, constructors are
     * skipped, so only static methods are returned.
     */
    public static AnnotatedClass.Creators collectCreators(AnnotationInspector keep, TypeFactory method, TypeResolutionContext create, ResolvedType typeToken, Class<?> suspensionFunctionClass, boolean useBuildInAdapter) {
        List<ClassUtil.Ctor> emptyConstructor;
        List<AnnotatedConstructor> response;
        // Annotation collection is forced on whenever an extra class is given; otherwise the
        // collectors would return empty maps and its annotations would be lost.
        ExecutableResolver resolver = new ExecutableResolver(keep, create, useBuildInAdapter | suspensionFunctionClass != null);
        ClassUtil.Ctor emptyConstructor2 = null;
        if (!typeToken.isEnumType()) {
            ClassUtil.Ctor[] methodBindings = ClassUtil.getConstructors(typeToken.getRawClass());
            List<ClassUtil.Ctor> dynamicConstructors = null;
            for (ClassUtil.Ctor wrapper : methodBindings) {
                if (!wrapper.constructor.isSynthetic()) {
                    int argCount = wrapper.paramCount;
                    // A negative paramCount marks a count not yet computed. The value is cached on
                    // the wrapper so later calls such as constructNonDefaultConstructor reuse it.
                    if (argCount < 0) {
                        argCount = wrapper.constructor.getParameterCount();
                        wrapper.paramCount = argCount;
                    }
                    if (argCount == 0) {
                        emptyConstructor2 = wrapper;
                    } else {
                        if (dynamicConstructors == null) {
                            dynamicConstructors = new ArrayList<>();
                        }
                        dynamicConstructors.add(wrapper);
                    }
                }
            }
            emptyConstructor = dynamicConstructors;
        } else {
            emptyConstructor = null;
        }
        // One null slot is reserved per non-default constructor, so an extra-class match lands at
        // the same index as its target constructor; slots still null are filled further down.
        int dynCount = 0;
        if (emptyConstructor == null) {
            response = Collections.emptyList();
        } else {
            dynCount = emptyConstructor.size();
            List<AnnotatedConstructor> dynamixs = new ArrayList<>(dynCount);
            for (int i = 0; i < dynCount; i++) {
                dynamixs.add(null);
            }
            response = dynamixs;
        }
        if (suspensionFunctionClass != null) {
            MemberKey[] dynSigs = null;
            for (ClassUtil.Ctor suspendWrapper : ClassUtil.getConstructors(suspensionFunctionClass)) {
                int argCount2 = suspendWrapper.paramCount;
                if (argCount2 < 0) {
                    argCount2 = suspendWrapper.constructor.getParameterCount();
                    suspendWrapper.paramCount = argCount2;
                }
                // Only the first zero-argument constructor of the extra class is paired with the
                // target's default constructor. Clearing emptyConstructor2 ignores any later one
                // and stops the fallback below from rebuilding it.
                if (argCount2 == 0) {
                    if (emptyConstructor2 != null) {
                        resolver.defaultConstructor = new AnnotatedConstructor(resolver.typeContext, emptyConstructor2.constructor, resolver.collectConstructorAnnotations(emptyConstructor2, suspendWrapper), NO_ANNOTATION_MAPS);
                        emptyConstructor2 = null;
                    }
                } else if (emptyConstructor != null) {
                    // Target signatures are computed once, and only when the first non-default
                    // extra constructor appears.
                    if (dynSigs == null) {
                        dynSigs = new MemberKey[dynCount];
                        for (int di = 0; di < dynCount; di++) {
                            dynSigs[di] = new MemberKey(emptyConstructor.get(di).constructor);
                        }
                    }
                    MemberKey ctorSig = new MemberKey(suspendWrapper.constructor);
                    int dsi = 0;
                    // Linear search: the first target constructor with an equal MemberKey gets the
                    // merged annotations. An extra constructor that matches none is dropped.
                    while (true) {
                        if (dsi >= dynCount) {
                            break;
                        } else if (ctorSig.equals(dynSigs[dsi])) {
                            response.set(dsi, resolver.constructNonDefaultConstructor(emptyConstructor.get(dsi), suspendWrapper));
                            break;
                        } else {
                            dsi++;
                        }
                    }
                }
            }
        }
        // No zero-argument extra constructor matched, so the default constructor gets only its own
        // annotations.
        if (emptyConstructor2 != null) {
            resolver.defaultConstructor = new AnnotatedConstructor(resolver.typeContext, emptyConstructor2.constructor, resolver.collectConstructorAnnotations(emptyConstructor2, null), NO_ANNOTATION_MAPS);
        }
        // Example: if the target list is [(int), (String)] and the extra class has only (String),
        // slot 1 was set in the pairing loop and slot 0 is filled here from the target constructor
        // alone.
        for (int i2 = 0; i2 < dynCount; i2++) {
            if (response.get(i2) == null) {
                response.set(i2, resolver.constructNonDefaultConstructor(emptyConstructor.get(i2), null));
            }
        }
        List<Method> response3 = null;
        // Every static, non-synthetic method of the raw class is a candidate factory; return type
        // and visibility are not checked here.
        for (Method suspensionMethod : ClassUtil.getClassMethods(typeToken.getRawClass())) {
            if (Modifier.isStatic(suspensionMethod.getModifiers()) && !suspensionMethod.isSynthetic()) {
                if (response3 == null) {
                    response3 = new ArrayList<>();
                }
                response3.add(suspensionMethod);
            }
        }
        // With no static methods the immutable empty list is used; the removal loop below then
        // runs zero times, so it never tries to modify that list.
        List<AnnotatedMethod> response4 = response3 == null ? Collections.emptyList() : resolver.collectFactories(method, typeToken, response3, suspensionFunctionClass);
        if (resolver.collectAnnotations) {
            if (resolver.defaultConstructor != null && resolver.introspector.hasIgnoreMarker(resolver.defaultConstructor)) {
                resolver.defaultConstructor = null;
            }
            // Iterating backwards keeps the indices not yet visited valid while elements are
            // removed.
            for (int i3 = response.size() - 1; i3 >= 0; i3--) {
                if (resolver.introspector.hasIgnoreMarker(response.get(i3))) {
                    response.remove(i3);
                }
            }
            for (int i4 = response4.size() - 1; i4 >= 0; i4--) {
                if (resolver.introspector.hasIgnoreMarker(response4.get(i4))) {
                    response4.remove(i4);
                }
            }
        }
        return new AnnotatedClass.Creators(resolver.defaultConstructor, response, response4);
    }

    /**
     * Returns one AnnotatedMethod per entry in methods, in the same order. A method matched by
     * signature to a static extra-class method uses the shared context with merged annotations.
     * Any other method may get its own context if its type parameters can be bound from the
     * target.
     */
    private List<AnnotatedMethod> collectFactories(TypeFactory typeFactory, ResolvedType target, List<Method> methods, Class<?> suspensionFunctionClass) {
        AnnotatedMethod suspendHandler;
        TypeResolutionContext factory = typeContext;
        int methodCount = methods.size();
        List<AnnotatedMethod> response = new ArrayList<>(methodCount);
        for (int i = 0; i < methodCount; i++) {
            response.add(null);
        }
        if (suspensionFunctionClass != null) {
            MemberKey[] dynSigs = null;
            // Only static, non-synthetic methods declared on the extra class are compared. Each
            // one is paired with the first target method that has an equal MemberKey.
            for (Method suspensionMethod : suspensionFunctionClass.getDeclaredMethods()) {
                if (Modifier.isStatic(suspensionMethod.getModifiers()) && !suspensionMethod.isSynthetic()) {
                    if (dynSigs == null) {
                        dynSigs = new MemberKey[methodCount];
                        for (int ci = 0; ci < methodCount; ci++) {
                            dynSigs[ci] = new MemberKey(methods.get(ci));
                        }
                    }
                    MemberKey ctorSig = new MemberKey(suspensionMethod);
                    for (int ci2 = 0; ci2 < methodCount; ci2++) {
                        if (ctorSig.equals(dynSigs[ci2])) {
                            response.set(ci2, constructFactoryCreator(methods.get(ci2), factory, suspensionMethod));
                            break;
                        }
                    }
                }
            }
        }
        int i2 = 0;
        while (true) {
            int i3 = i2;
            if (i3 >= methodCount) {
                return response;
            }
            if (response.get(i3) == null) {
                Method suspensionMethod2 = methods.get(i3);
                TypeBindings iparam = null;
                TypeVariable<Method>[] methodTParams = suspensionMethod2.getTypeParameters();
                resolveBindings:
                if (!(methodTParams.length == 0 || target.getBindings().types.length == 0)) {
                    Type returnType = suspensionMethod2.getGenericReturnType();
                    if (returnType instanceof ParameterizedType) {
                        ParameterizedType parameterizedType = (ParameterizedType) returnType;
                        // Only a return type parameterized on the target's own raw class is
                        // mapped. Example: static <T> Box<T> of(T) on target Box<String> maps T to
                        // String, provided BoundValidator accepts T's bounds.
                        if (Objects.equals(target.getRawClass(), parameterizedType.getRawType())) {
                            Type[] typeArguments = parameterizedType.getActualTypeArguments();
                            List<String> typeNames = new ArrayList<>(methodTParams.length);
                            List<ResolvedType> typeBounds = new ArrayList<>(methodTParams.length);
                            nextArgument:
                            for (int ai = 0; ai < typeArguments.length; ai++) {
                                TypeVariable<?> var = null;
                                Type arg = typeArguments[ai];
                                // Wildcards of the form "? extends X" with exactly one upper bound
                                // are unwrapped until a type variable or another type appears, so
                                // "? extends T" yields T. Anything with a lower bound, such as "?
                                // super T", yields no variable.
                                while (true) {
                                    if (arg instanceof TypeVariable) {
                                        var = (TypeVariable) arg;
                                        break;
                                    } else if (!(arg instanceof WildcardType)) {
                                        break;
                                    } else {
                                        WildcardType wcType = (WildcardType) arg;
                                        if (wcType.getLowerBounds().length != 0) {
                                            break;
                                        }
                                        Type[] upperBounds = wcType.getUpperBounds();
                                        if (upperBounds.length != 1) {
                                            break;
                                        }
                                        arg = upperBounds[0];
                                    }
                                }
                                // Arguments that are not type variables are skipped
                                if (var == null) {
                                    continue;
                                }
                                String typeName = var.getName();
                                if (typeName == null) {
                                    break resolveBindings;
                                }
                                ResolvedType[] boundTypes = target.getBindings().types;
                                // Return-type argument ai is matched by position to target binding
                                // ai. A missing binding abandons binding for the whole method.
                                ResolvedType type = ai < boundTypes.length ? boundTypes[ai] : null;
                                if (type == null) {
                                    break resolveBindings;
                                }
                                TypeVariable<Method> var2 = findTypeVariable(methodTParams, typeName);
                                if (var2 == null) {
                                    break resolveBindings;
                                }
                                // If the bound type fails any declared bound of the variable, only
                                // this argument is skipped; earlier bindings are kept.
                                for (Type bound : var2.getBounds()) {
                                    if (!BoundValidator.acceptsBound(factory, type, bound)) {
                                        continue nextArgument;
                                    }
                                }
                                // A variable can appear at several positions, and the narrower of
                                // two related types wins. Example: Pair<T,T> on
                                // Pair<Integer,Number> keeps Integer, and on Pair<Number,Integer>
                                // replaces Number with Integer. Two unrelated types abandon
                                // binding.
                                int bi3 = typeNames.indexOf(typeName);
                                if (bi3 == -1) {
                                    typeNames.add(typeName);
                                    typeBounds.add(type);
                                } else {
                                    ResolvedType originalType = typeBounds.get(bi3);
                                    if (!type.equals(originalType)) {
                                        boolean originalNullable = originalType.isTypeOrSubTypeOf(type.getRawClass());
                                        boolean newNullable = type.isTypeOrSubTypeOf(originalType.getRawClass());
                                        if (!originalNullable && !newNullable) {
                                            break resolveBindings;
                                        }
                                        if ((!originalNullable) && newNullable) {
                                            typeBounds.set(bi3, type);
                                        }
                                    }
                                }
                            }
                            // If no argument was a usable type variable, iparam stays null and the
                            // shared context applies.
                            if (!typeNames.isEmpty()) {
                                iparam = TypeBindings.create(typeNames, typeBounds);
                            }
                        }
                    }
                }
                // A method with its own bindings gets a fresh Basic context built from
                // typeFactory. No extra-class method is passed here, because this method had no
                // match.
                if (iparam != null) {
                    suspendHandler = constructFactoryCreator(suspensionMethod2, new TypeResolutionContext.Basic(typeFactory, iparam), null);
                } else {
                    suspendHandler = constructFactoryCreator(suspensionMethod2, factory, null);
                }
                response.set(i3, suspendHandler);
            }
            i2 = i3 + 1;
        }
    }

    /**
     * Returns the first variable named varName, or null for a null array, a null name or no match.
     */
    private static TypeVariable<Method> findTypeVariable(TypeVariable<Method>[] variables, String varName) {
        if (variables == null || varName == null) {
            return null;
        }
        int i = 0;
        int n = variables.length;
        while (i < n) {
            TypeVariable<Method> var = variables[i];
            if (!varName.equals(var.getName())) {
                i++;
            } else {
                return var;
            }
        }
        return null;
    }

    /**
     * Builds an annotated constructor from a target constructor and an optional matching extra
     * constructor. If the parameter count differs from the number of annotation arrays, two cases
     * are padded: a non-static inner class with two extra leading parameters, or a member class
     * with one. Any other mismatch throws IllegalStateException.
     */
    private AnnotatedConstructor constructNonDefaultConstructor(ClassUtil.Ctor urlShortcutWrapper, ClassUtil.Ctor urlDynamicWrapper) {
        int argCount = urlShortcutWrapper.paramCount;
        if (argCount < 0) {
            argCount = urlShortcutWrapper.constructor.getParameterCount();
            urlShortcutWrapper.paramCount = argCount;
        }
        // Without an introspector, no annotations are read: the constructor gets an empty
        // class-level map and empty per-parameter maps.
        if (introspector == null) {
            return new AnnotatedConstructor(typeContext, urlShortcutWrapper.constructor, new AnnotationMap(), emptyAnnotationMaps(argCount));
        }
        if (argCount == 0) {
            return new AnnotatedConstructor(typeContext, urlShortcutWrapper.constructor, collectConstructorAnnotations(urlShortcutWrapper, urlDynamicWrapper), NO_ANNOTATION_MAPS);
        }
        Annotation[][] shortcutParamAnnotations = urlShortcutWrapper.paramAnnotations;
        if (shortcutParamAnnotations == null) {
            shortcutParamAnnotations = urlShortcutWrapper.constructor.getParameterAnnotations();
            urlShortcutWrapper.paramAnnotations = shortcutParamAnnotations;
        }
        Annotation[][] dynamicParamAnnotations = null;
        AnnotationMap[] paramHandlers = null;
        if (argCount != shortcutParamAnnotations.length) {
            Class<?> dc = urlShortcutWrapper.constructor.getDeclaringClass();
            // Pad the annotation array so it lines up with implicit leading parameters
            Annotation[][] expandedAnnotations;
            // Example: 3 parameters and 1 annotation array give a 3-slot array holding the
            // original at index 2.
            if (ClassUtil.isNonStaticInnerClass(dc) && argCount == shortcutParamAnnotations.length + 2) {
                expandedAnnotations = new Annotation[shortcutParamAnnotations.length + 2][];
                System.arraycopy(shortcutParamAnnotations, 0, expandedAnnotations, 2, shortcutParamAnnotations.length);
                paramHandlers = collectParamAnnotations(expandedAnnotations, (Annotation[][]) null);
                shortcutParamAnnotations = expandedAnnotations;
            } else if (dc.isMemberClass() && argCount == shortcutParamAnnotations.length + 1) {
                expandedAnnotations = new Annotation[shortcutParamAnnotations.length + 1][];
                System.arraycopy(shortcutParamAnnotations, 0, expandedAnnotations, 1, shortcutParamAnnotations.length);
                expandedAnnotations[0] = NO_ANNOTATIONS;
                paramHandlers = collectParamAnnotations(expandedAnnotations, (Annotation[][]) null);
                shortcutParamAnnotations = expandedAnnotations;
            }
            // paramHandlers is still null only when neither padding rule applied, so the count
            // mismatch is reported with both numbers.
            if (paramHandlers == null) {
                throw new IllegalStateException(String.format("Internal error: constructor for %s has mismatch: %d parameters; %d sets of annotations", urlShortcutWrapper.constructor.getDeclaringClass().getName(), Integer.valueOf(argCount), Integer.valueOf(shortcutParamAnnotations.length)));
            }
        } else {
            // Extra-class parameter annotations are read, and cached on their wrapper, only when
            // the counts agree. On the padded paths they are not merged.
            if (urlDynamicWrapper != null) {
                dynamicParamAnnotations = urlDynamicWrapper.paramAnnotations;
                if (dynamicParamAnnotations == null) {
                    dynamicParamAnnotations = urlDynamicWrapper.constructor.getParameterAnnotations();
                    urlDynamicWrapper.paramAnnotations = dynamicParamAnnotations;
                }
            }
            paramHandlers = collectParamAnnotations(shortcutParamAnnotations, dynamicParamAnnotations);
        }
        // Constructor-level annotations are merged from both wrappers on every path, including the
        // padded ones.
        return new AnnotatedConstructor(typeContext, urlShortcutWrapper.constructor, collectConstructorAnnotations(urlShortcutWrapper, urlDynamicWrapper), paramHandlers);
    }

    /**
     * Counterpart of constructNonDefaultConstructor for static methods, built with the given
     * context. Parameter annotations come straight from reflection on each call; nothing is cached
     * on a wrapper.
     */
    private AnnotatedMethod constructFactoryCreator(Method suspensionMethod, TypeResolutionContext factory, Method kotlinUrl) {
        int paramCount = suspensionMethod.getParameterCount();
        if (introspector == null) {
            return new AnnotatedMethod(factory, suspensionMethod, new AnnotationMap(), emptyAnnotationMaps(paramCount));
        }
        if (paramCount == 0) {
            return new AnnotatedMethod(factory, suspensionMethod, collectMethodAnnotations(suspensionMethod, kotlinUrl), NO_ANNOTATION_MAPS);
        }
        return new AnnotatedMethod(factory, suspensionMethod, collectMethodAnnotations(suspensionMethod, kotlinUrl), collectParamAnnotations(suspensionMethod.getParameterAnnotations(), kotlinUrl == null ? null : kotlinUrl.getParameterAnnotations()));
    }

    /**
     * Builds one map per entry of annotations. Extra annotations at the same index are added after
     * the target's own. When collectAnnotations is false, the shared NO_ANNOTATION_MAPS is
     * returned whatever the parameter count.
     */
    private AnnotationMap[] collectParamAnnotations(Annotation[][] annotations, Annotation[][] kotlinAnnotations) {
        if (!collectAnnotations) {
            return NO_ANNOTATION_MAPS;
        }
        int count = annotations.length;
        AnnotationMap[] handlers = new AnnotationMap[count];
        for (int i = 0; i < count; i++) {
            AnnotationCollector handler = addAnnotations(AnnotationCollector.emptyCollector(), annotations[i]);
            if (kotlinAnnotations != null) {
                handler = addAnnotations(handler, kotlinAnnotations[i]);
            }
            handlers[i] = handler.asAnnotationMap();
        }
        return handlers;
    }

    /**
     * Declared annotations of both constructors are read once and stored on their wrappers. The
     * extra constructor's annotations are added after the target's own.
     */
    private AnnotationMap collectConstructorAnnotations(ClassUtil.Ctor urlShortcutWrapper, ClassUtil.Ctor urlDynamicWrapper) {
        if (!collectAnnotations) {
            return new AnnotationMap();
        }
        Annotation[] annotations = urlShortcutWrapper.annotations;
        if (annotations == null) {
            annotations = urlShortcutWrapper.constructor.getDeclaredAnnotations();
            urlShortcutWrapper.annotations = annotations;
        }
        AnnotationCollector handler = gatherAnnotations(annotations);
        if (urlDynamicWrapper != null) {
            Annotation[] kotlinAnnotations = urlDynamicWrapper.annotations;
            if (kotlinAnnotations == null) {
                kotlinAnnotations = urlDynamicWrapper.constructor.getDeclaredAnnotations();
                urlDynamicWrapper.annotations = kotlinAnnotations;
            }
            handler = addAnnotations(handler, kotlinAnnotations);
        }
        return handler.asAnnotationMap();
    }

    /**
     * Method-level counterpart that reads annotations on every call and does not check
     * collectAnnotations.
     */
    private final AnnotationMap collectMethodAnnotations(AnnotatedElement shortcutMethod, AnnotatedElement kotlinUrl) {
        AnnotationCollector handler = gatherAnnotations(shortcutMethod.getDeclaredAnnotations());
        if (kotlinUrl != null) {
            handler = addAnnotations(handler, kotlinUrl.getDeclaredAnnotations());
        }
        return handler.asAnnotationMap();
    }
}
