/*
 * Builds a new StudentSupportRepository on every get call, asking the wrapped provider for the
 * data source each time. create wraps a provider, and newInstance builds a repository straight
 * from a ready data source.
 */
package be.garvevel.mobile.feature.studentsupport.data;

import javax.inject.Provider;

public final class StudentSupportRepository_Factory implements Provider<StudentSupportRepository> {
  private final Provider<StudentSupportRemoteDataSource> dataSourceProvider;

  public StudentSupportRepository_Factory(Provider<StudentSupportRemoteDataSource> dataSourceProvider) {
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public StudentSupportRepository get() {
    // Nothing is cached here, so two get calls yield two separate repository instances.
    return newInstance(dataSourceProvider.get());
  }

  public static StudentSupportRepository_Factory create(
      Provider<StudentSupportRemoteDataSource> dataSourceProvider) {
    return new StudentSupportRepository_Factory(dataSourceProvider);
  }

  public static StudentSupportRepository newInstance(StudentSupportRemoteDataSource dataSource) {
    return new StudentSupportRepository(dataSource);
  }
}
