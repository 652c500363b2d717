/*
 * An abstract base of Jackson introspection hooks whose bodies give neutral answers: null, false,
 * an empty or include-everything value, or an argument handed back unchanged. A subclass overrides
 * only the hooks it needs. Several newer methods forward to deprecated forms: creator mode,
 * injectable id, ignore and required markers, default enum value and property ignorals. Overriding
 * either the newer or the deprecated form therefore changes the result. ReferenceInfo is the
 * nested result type of findReferenceType.
 */
package com.fennevio.ia.internal;

import com.fasterxml.jackson.annotation.JacksonInject;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonIncludeProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.databind.BeanProperty;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.PropertyName;
import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;
import com.fasterxml.jackson.databind.cfg.MapperConfig;
import com.fasterxml.jackson.databind.introspect.Annotated;
import com.fasterxml.jackson.databind.introspect.AnnotatedClass;
import com.fasterxml.jackson.databind.introspect.AnnotatedField;
import com.fasterxml.jackson.databind.introspect.AnnotatedMember;
import com.fasterxml.jackson.databind.introspect.ObjectIdInfo;
import com.fasterxml.jackson.databind.introspect.VisibilityChecker;
import com.fasterxml.jackson.databind.jsontype.NamedType;
import com.fasterxml.jackson.databind.jsontype.TypeResolverBuilder;
import com.fasterxml.jackson.databind.ser.BeanPropertyWriter;
import com.fasterxml.jackson.databind.util.NameTransformer;

import java.io.Serializable;
import java.lang.annotation.Annotation;
import java.util.List;

public abstract class Keep implements Serializable {
   /**
    * Returns the static INSTANCE field of DefaultKeep, so every caller gets the same shared
    * object.
    */
   public static Keep defaultInstance() {
      return DefaultKeep.INSTANCE;
   }

   /**
    * A no-op hook; the list passed in is left as it is.
    */
   public void registerSubtypes(MapperConfig<?> config, AnnotatedClass annotatedClass, List<BeanPropertyWriter> list) {}

   public void findEnumAliases(AnnotatedClass annotatedClass, Enum<?>[] enumArr, String[][] strArr) {}

   @Deprecated
   public void findEnumAliases(Class<?> cls, Enum<?>[] enumArr, String[][] strArr) {}

   /**
    * Hands back the property it was given; a subclass may return an adjusted or replacement
    * property instead.
    */
   public BeanProperty refineProperty(MapperConfig<?> config, Annotated annotated, BeanProperty beanProperty) throws JsonMappingException {
      return beanProperty;
   }

   public BeanProperty refineSerializationInclusion(MapperConfig<?> config, Annotated annotated, BeanProperty beanProperty) throws JsonMappingException {
      return beanProperty;
   }

   /**
    * An empty inclusion value means this class adds no inclusion rule of its own.
    */
   public JsonInclude.Value findSerializationInclusion(Annotated annotated) {
      return JsonInclude.Value.empty();
   }

   /**
    * Returns null for "no access setting found", and the same convention holds for the other
    * null-returning find methods.
    */
   public JsonProperty.Access findPropertyAccess(Annotated annotated) {
      return null;
   }

   public String findImplicitPropertyName(AnnotatedMember annotatedMember) {
      return null;
   }

   public Boolean hasAsValue(Annotated annotated) {
      return null;
   }

   public Boolean hasAsValue(AnnotatedMember annotatedMember) {
      return null;
   }

   @Deprecated
   public String[] findEnumValues(Class<?> cls, Enum<?>[] enumArr, String[] strArr) {
      // Returns the caller's names array itself, not a copy.
      return strArr;
   }

   public String[] refineEnumValues(AnnotatedClass annotatedClass, Enum<?>[] enumArr, String[] strArr) {
      return strArr;
   }

   public String[] findEnumValueNames(AnnotatedClass annotatedClass) {
      return null;
   }

   /**
    * Ignores enumArr. It casts the annotated raw type to an enum class and forwards to the
    * deprecated Class form, which returns null here.
    */
   public Enum<?> findDefaultEnumValue(AnnotatedClass annotatedClass, Enum<?>[] enumArr) {
      return findDefaultEnumValue((Class<Enum<?>>) annotatedClass.getRawType());
   }

   @Deprecated
   public Enum<?> findDefaultEnumValue(Class<Enum<?>> cls) {
      return null;
   }

   public JsonFormat.Value findFormat(Annotated annotated) {
      return JsonFormat.Value.empty();
   }

   public JsonSetter.Value findSetterInfo(Annotated annotated) {
      return JsonSetter.Value.empty();
   }

   public Integer findPropertyIndex(Annotated annotated) {
      return null;
   }

   public Boolean isIgnorableType(Annotated annotated) {
      return null;
   }

   public Object findFilterId(Annotated annotated) {
      return null;
   }

   public Object findNamingStrategy(AnnotatedClass annotatedClass) {
      return null;
   }

   public String findClassDescription(AnnotatedClass annotatedClass) {
      return null;
   }

   public Boolean findCachability(Annotated annotated) {
      return null;
   }

   public List<NamedType> findSubtypes(Annotated annotated) {
      return null;
   }

   @Deprecated
   public boolean hasCreatorMarker(Annotated annotated) {
      return false;
   }

   @Deprecated
   public JsonCreator.Mode findCreatorMode(Annotated annotated) {
      return null;
   }

   /**
    * Trace: if hasCreatorMarker gives false, the result is null. If it gives true and
    * findCreatorMode gives null, the result is JsonCreator.Mode.DEFAULT. Otherwise the mode found
    * is returned. In the base class the marker is always false, so the result is null.
    */
   public JsonCreator.Mode findCreatorAnnotation(MapperConfig<?> mapperConfig, Annotated annotated) {
      if (!hasCreatorMarker(annotated)) {
         return null;
      }
      JsonCreator.Mode creatorMode = findCreatorMode(annotated);
      return creatorMode == null ? JsonCreator.Mode.DEFAULT : creatorMode;
   }

   public VisibilityChecker<?> findAutoDetectVisibility(AnnotatedClass annotatedClass, VisibilityChecker<?> visibilityChecker) {
      return visibilityChecker;
   }

   public TypeResolverBuilder<?> findTypeResolverBuilder(MapperConfig<?> mapperConfig, AnnotatedClass annotatedClass, BeanProperty beanProperty) {
      return null;
   }

   public TypeResolverBuilder<?> findPropertyContentTypeResolver(MapperConfig<?> mapperConfig, AnnotatedMember annotatedMember, BeanProperty beanProperty) {
      return null;
   }

   public TypeResolverBuilder<?> findPropertyTypeResolver(MapperConfig<?> mapperConfig, AnnotatedMember annotatedMember, BeanProperty beanProperty) {
      return null;
   }

   public String findPropertyDescription(Annotated annotated) {
      return null;
   }

   public String findPropertyDefaultValue(Annotated annotated) {
      return null;
   }

   public Object findKeyDeserializer(AnnotatedMember annotatedMember) {
      return null;
   }

   public Object findContentDeserializer(Annotated annotated) {
      return null;
   }

   public Object findDeserializer(Annotated annotated) {
      return null;
   }

   public Object findKeySerializer(Annotated annotated) {
      return null;
   }

   public Object findContentSerializer(Annotated annotated) {
      return null;
   }

   public Object findNullSerializer(Annotated annotated) {
      return null;
   }

   public ReferenceInfo findReferenceType(AnnotatedMember annotatedMember) {
      return null;
   }

   public NameTransformer findMemberTransformer(AnnotatedMember annotatedMember) {
      return null;
   }

   @Deprecated
   public Object findInjectableValueId(AnnotatedMember annotatedMember) {
      return null;
   }

   /**
    * Wraps a non-null id from the deprecated findInjectableValueId with JacksonInject.Value.forId.
    * A null id gives null, which is what the base class produces.
    */
   public JacksonInject.Value findInjectableValue(AnnotatedMember annotatedMember) {
      Object obj = findInjectableValueId(annotatedMember);
      if (obj != null) {
         return JacksonInject.Value.forId(obj);
      }
      return null;
   }

   public Object findSerializationConverter(Annotated annotated) {
      return null;
   }

   public Object findDeserializationConverter(Annotated annotated) {
      return null;
   }

   public Object findDeserializationContentConverter(AnnotatedMember annotatedMember) {
      return null;
   }

   public Class<?>[] findViews(Annotated annotated) {
      return null;
   }

   public JsonTypeInfo.Value findPolymorphicTypeInfo(Annotated annotated) {
      return null;
   }

   @Deprecated
   public boolean hasIgnoreMarker(AnnotatedField annotatedField) {
      return false;
   }

   /**
    * Only AnnotatedField is checked. The result is Boolean.TRUE or null and never Boolean.FALSE,
    * so null covers both "not a field" and "no marker".
    */
   public Boolean hasIgnoreMarker(Annotated annotated) {
      if (annotated instanceof AnnotatedField) {
         if (hasIgnoreMarker((AnnotatedField) annotated)) {
            return Boolean.TRUE;
         }
         return null;
      }
      return null;
   }

   /**
    * Uses the same rule as hasIgnoreMarker: it is TRUE only for a field whose deprecated
    * hasRequiredMarker says true, and null in every other case.
    */
   public Boolean hasRequiredMarker(Annotated annotated) {
      if (annotated instanceof AnnotatedField) {
         if (hasRequiredMarker((AnnotatedField) annotated)) {
            return Boolean.TRUE;
         }
         return null;
      }
      return null;
   }

   @Deprecated
   public boolean hasRequiredMarker(AnnotatedField annotatedField) {
      return false;
   }

   public Object findValueInstantiator(Annotated annotated) {
      return null;
   }

   public PropertyName findRootName(AnnotatedClass annotatedClass) {
      return null;
   }

   public Boolean findIgnoreUnknownProperties(Annotated annotated) {
      return null;
   }

   public Boolean isIgnorableClass(AnnotatedClass annotatedClass) {
      return null;
   }

   public ObjectIdInfo findObjectIdInfo(Annotated annotated) {
      return null;
   }

   public ObjectIdInfo findObjectReferenceInfo(Annotated annotated, ObjectIdInfo objectIdInfo) {
      // Hands back the given objectIdInfo unchanged, including when it is null.
      return objectIdInfo;
   }

   public Object findObjectIdResolver(AnnotatedClass annotatedClass) {
      return null;
   }

   public List<PropertyName> findPropertyAliases(Annotated annotated) {
      return null;
   }

   public Class<?> findSerializationType(AnnotatedClass annotatedClass) {
      return null;
   }

   public Object findTypeConverter(AnnotatedClass annotatedClass) {
      return null;
   }

   public Object findSerializationClass(Annotated annotated) {
      return null;
   }

   public JsonPOJOBuilder.Value findReadConfig(AnnotatedClass annotatedClass) {
      return null;
   }

   public RestrictTo.Value findRestriction(Annotated annotated) {
      return null;
   }

   public boolean isAnnotationBundle(Annotation annotation) {
      return false;
   }

   public boolean isMarkedForIgnore(AnnotatedMember annotatedMember) {
      return false;
   }

   public PropertyName findNameForSerialization(Annotated annotated) {
      return null;
   }

   public PropertyName findNameForDeserialization(Annotated annotated) {
      return null;
   }

   public JsonIncludeProperties.Value findPropertyInclusion(Annotated annotated) {
      // JsonIncludeProperties.Value.all() means no include-list restriction, unlike the null
      // returned by most other hooks.
      return JsonIncludeProperties.Value.all();
   }

   public AnnotatedField refineField(AnnotatedField annotatedField, AnnotatedField annotatedField2) {
      // Returns null instead of either of the two fields it is given.
      return null;
   }

   public JsonIgnoreProperties.Value findPropertyIgnorals(Annotated annotated) {
      // Forwards to the deprecated legacy method, which returns an empty value, so overriding
      // either form changes the result.
      return findPropertyIgnoralsLegacy(annotated);
   }

   @Deprecated
   public JsonIgnoreProperties.Value findPropertyIgnoralsLegacy(Annotated annotated) {
      return JsonIgnoreProperties.Value.empty();
   }

   public Boolean isRequired(AnnotatedMember annotatedMember) {
      return null;
   }

   /**
    * An immutable pair of reference kind and name, used as the return type of findReferenceType.
    */
   public static final class ReferenceInfo {
      public final ReferenceType type;
      public final String name;

      public ReferenceInfo(ReferenceType type, String name) {
         this.type = type;
         this.name = name;
      }

      public enum ReferenceType {
         MANAGED_REFERENCE,
         BACK_REFERENCE
      }
   }
}
