/*
 * validateuser: the installer's OS user check (the extractLinuxValidateUser bean of install.beans,
 * run by EsValidations.validateUidPwWithOs) and estask's check of an exec request's user.
 *
 *   validateuser <user id> <password>
 *
 * Prints "success" and exits 0 when the password is the account's password on this machine
 * (its crypt(3) hash in /etc/shadow, or in /etc/passwd where there is no shadow entry);
 * else prints "failure" and exits 1. Reading /etc/shadow needs root.
 */
#include <crypt.h>
#include <pwd.h>
#include <shadow.h>
#include <stdio.h>
#include <string.h>

int main(int argc, char **argv)
{
    const char *hash = NULL, *given;
    struct spwd *sp;
    struct passwd *pw;

    if (argc < 3) {
        fprintf(stderr, "usage: validateuser <user id> <password>\n");
        return 2;
    }
    sp = getspnam(argv[1]);
    if (sp != NULL) {
        hash = sp->sp_pwdp;
    } else {
        pw = getpwnam(argv[1]);
        if (pw != NULL)
            hash = pw->pw_passwd;
    }
    /* a locked or empty entry ("!", "*", "x", "") has no password that matches */
    if (hash != NULL && hash[0] != 0 && hash[0] != '!' && hash[0] != '*' && strcmp(hash, "x") != 0) {
        given = crypt(argv[2], hash);
        if (given != NULL && strcmp(given, hash) == 0) {
            printf("success\n");
            return 0;
        }
    }
    printf("failure\n");
    return 1;
}
