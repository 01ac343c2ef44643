package androidx.databinding;

/**
 * The mapper DataBindingUtil loads: it hands layouts on to this app's mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new uni.calculator.DataBinderMapperImpl());
  }
}
