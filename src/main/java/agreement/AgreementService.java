package agreement;

import serviceapi.BaseService;

/**
 * The privacy-agreement service (key get_privacy_service_url): fetches the current agreement
 * versions and keeps the login country's MCC in step with its international code.
 */
public interface AgreementService extends BaseService {
    void fetchAgreementVersions();

    void fixMcc();
}
